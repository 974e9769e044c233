/*
 * Checks the gallery opened from the main screen's gallery button: one page per saved image,
 * sharing through a chooser, deleting, surviving recreation, and opening with no images. Images
 * are saved through MainActivityTest.save and removed after each test, so every test starts
 * without saved files.
 */
package com.lorrezo.namestyling_ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyImagesTest {
	final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

	@After
	public void removeSavedImages() {
		MainActivityTest.removeImages();
	}

	/** Taps the gallery button and opens the screen that it starts. */
	ActivityController<MyImages> galleryController() {
		main.findViewById(R.id.btn_gallery).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		// The gallery is built from the intent the main screen started, so any extras it carries
		// reach it. Calling visible() attaches the window, letting the pager lay out and create
		// its pages.
		return Robolectric.buildActivity(MyImages.class, started).setup().visible();
	}

	MyImages openGallery() {
		return galleryController().get();
	}

	static View page(ViewPager pager, String name) {
		// Only pages the pager has already created are its children, so an uncreated name throws.
		// With two images, both pages fall within the default offscreen limit.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (name.equals(((TextView) page.findViewById(R.id.tv_details_name)).getText().toString()))
				return page;
		}
		throw new AssertionError("no page for " + name);
	}

	@Test
	public void showsSharesAndDeletesSavedImages() throws Exception {
		MainActivityTest.save(main, "1.png");
		File second = MainActivityTest.save(main, "2.png");
		MyImages gallery = openGallery();
		ViewPager pager = gallery.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertNotNull(page(pager, "1.png").findViewById(R.id.img).getBackground());
		assertNotNull(page(pager, "2.png").findViewById(R.id.img).getBackground());

		page(pager, "1.png").findViewById(R.id.btn_share).performClick();
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual send intent under EXTRA_INTENT, and the stream is the
		// image's file URI.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(new File(MainActivityTest.DIR, "1.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));

		page(pager, "2.png").findViewById(R.id.btn_delete).performClick();
		assertFalse(second.exists());
		// Deleting restarts the gallery and finishes the current one, so the list is rebuilt
		// without the deleted file.
		assertEquals(MyImages.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
		assertTrue(gallery.isFinishing());
	}

	@Test
	public void keepsNameAndImageWhenRecreated() throws Exception {
		MainActivityTest.save(main, "1.png");
		// recreate destroys and rebuilds the activity, so the page found comes from the restored
		// fragment. Its name, image and working delete button must survive that.
		ActivityController<MyImages> gallery = galleryController().recreate();
		View page = page((ViewPager) gallery.get().findViewById(R.id.pager), "1.png");
		assertNotNull(page.findViewById(R.id.img).getBackground());
		page.findViewById(R.id.btn_delete).performClick();
		assertFalse(new File(MainActivityTest.DIR, "1.png").exists());
	}

	@Test
	public void opensEmptyWithoutImages() {
		ViewPager pager = openGallery().findViewById(R.id.pager);
		// With no folder at all, the pager still opens, with zero pages.
		assertEquals(0, pager.getAdapter().getCount());
	}
}
