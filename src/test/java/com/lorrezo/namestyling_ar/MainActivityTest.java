/*
 * Drives MainActivity under Robolectric by tapping its buttons and checking the preview's text,
 * colours, background, font, size and gravity, as well as the save flow, the market intents and
 * the start counter. Each test gets a fresh activity from the field initialisers. Saved images are
 * deleted after every test, and the save helper is shared with the gallery tests.
 */
package com.lorrezo.namestyling_ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Folder that saves write to and that the gallery reads. Tests here and in MyImagesTest name
	 * files inside it.
	 */
	static final File DIR = new File("/sdcard/Pictures/Styler");

	final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
	final TextView preview = main.findViewById(R.id.tv_text);
	final EditText input = main.findViewById(R.id.et_text);

	@After
	public void removeSavedImages() {
		removeImages();
	}

	/**
	 * Only 1.png and 2.png are removed, since no test saves more than two. The folder itself is
	 * deleted only once it is empty.
	 */
	static void removeImages() {
		new File(DIR, "1.png").delete();
		new File(DIR, "2.png").delete();
		DIR.delete();
	}

	/** Taps Save and waits for the capture that it schedules to be written. */
	static File save(Activity main, String name) throws InterruptedException {
		main.findViewById(R.id.btn_save).performClick();
		File file = new File(DIR, name);
		// Polls up to 100 times at 50 ms, about five seconds, until the file has content, idling
		// the main looper between sleeps so posted work runs. A missing file has length 0, so on
		// timeout the returned file may still be empty and callers check its length.
		for (int i = 0; i < 100 && file.length() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return file;
	}

	void tap(int id) {
		main.findViewById(id).performClick();
	}

	@Test
	public void typedTextShowsInPreview() {
		input.setText("Ali");
		assertEquals("Ali", preview.getText().toString());
	}

	@Test
	public void pickedColoursGoToTextAndBackground() {
		tap(R.id.btn_color);
		// Index 2 is red because index 0 holds the dialog's initial colour. The background staying
		// white shows that a text pick leaves the background alone.
		swatch(2).performClick();
		assertEquals(Color.RED, preview.getCurrentTextColor());
		assertEquals(Color.WHITE, ((ColorDrawable) preview.getBackground()).getColor());

		tap(R.id.btn_bg);
		swatch(5).performClick();
		assertEquals(Color.BLUE, ((ColorDrawable) preview.getBackground()).getColor());
		assertEquals(Color.RED, preview.getCurrentTextColor());
	}

	private View swatch(int index) {
		// The swatch row is the dialog's only content view, so child 0 of the content frame is
		// that row.
		ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
	}

	@Test
	public void tappedThumbnailBecomesBackground() throws Exception {
		tap(R.id.btn_bg_image);
		LinearLayout thumbs = main.findViewById(R.id.ll_bgs);
		assertEquals(View.VISIBLE, thumbs.getVisibility());
		assertEquals(18, thumbs.getChildCount());
		// Child 4 is the fifth thumbnail and must match assets image img_5, so thumbnails are
		// numbered from 1.
		thumbs.getChildAt(4).performClick();
		BitmapDrawable expected = (BitmapDrawable) BitmapDrawable.createFromStream(main.getAssets().open("images/img_5.jpg"), null);
		assertTrue(expected.getBitmap().sameAs(((BitmapDrawable) preview.getBackground()).getBitmap()));
	}

	@Test
	public void tappedSampleSetsItsFont() {
		tap(R.id.btn_font);
		LinearLayout samples = main.findViewById(R.id.ll_fonts);
		assertEquals(View.VISIBLE, samples.getVisibility());
		assertEquals(2, samples.getChildCount());
		// Before any tap, the preview is expected in Moada.otf. Each of the two samples is shown
		// in its own font.
		assertEquals("fonts/Moada.otf", fontOf(preview));
		samples.getChildAt(1).performClick();
		assertEquals("fonts/DejaVuSansMono.ttf", fontOf(preview));
		assertEquals("fonts/DejaVuSans-Bold.ttf", fontOf((TextView) samples.getChildAt(0)));
	}

	private static String fontOf(TextView view) {
		return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
	}

	@Test
	public void seekBarSetsTextSize() {
		tap(R.id.btn_fsize);
		SeekBar seekBar = main.findViewById(R.id.seek_bar);
		assertEquals(View.VISIBLE, seekBar.getVisibility());
		seekBar.setProgress(40);
		// Progress 40 is expected to give a reported text size of 40.
		assertEquals(40f, preview.getTextSize(), 0.01f);
	}

	@Test
	public void alignmentTools() {
		tap(R.id.btn_left);
		// Left pairs with FILL_VERTICAL while right pairs with CENTER_VERTICAL, so the expected
		// gravities differ per button.
		assertEquals(Gravity.LEFT | Gravity.FILL_VERTICAL, preview.getGravity());
		tap(R.id.btn_right);
		assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL, preview.getGravity());
		tap(R.id.btn_center);
		assertEquals(Gravity.CENTER, preview.getGravity());
	}

	@Test
	public void caseToolToggles() {
		input.setText("Ali");
		tap(R.id.btn_CSLetter);
		assertEquals("ALI", preview.getText().toString());
		tap(R.id.btn_CSLetter);
		// The second tap lowers the case, so the tool alternates, starting with upper case.
		assertEquals("ali", preview.getText().toString());
	}

	@Test
	public void newClearsInputAndPreview() {
		input.setText("Ali");
		tap(R.id.btn_new);
		assertEquals("", input.getText().toString());
		assertEquals("", preview.getText().toString());
	}

	@Test
	public void savesNumberedImages() throws Exception {
		input.setText("Ali");
		// Files are expected to be numbered by save count, first 1.png and then 2.png.
		assertTrue(save(main, "1.png").length() > 0);
		assertEquals("Image saved!", ShadowToast.getTextOfLatestToast());
		assertTrue(save(main, "2.png").length() > 0);
	}

	@Test
	public void marketLinks() {
		tap(R.id.btn_more);
		assertEquals("market://search?q=pub:Sample Publisher", shadowOf(main).getNextStartedActivity().getDataString());
		tap(R.id.btn_booster);
		assertEquals("market://details?id=com.example.memorybooster", shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void everyStartCountsForTheInterstitial() {
		// The field initialiser already started one activity, so the counter reads 1. Building
		// another raises it to 2, because shared preferences persist within a test.
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(main).getInt("int_counter", 0));
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(main).getInt("int_counter", 0));
	}
}
