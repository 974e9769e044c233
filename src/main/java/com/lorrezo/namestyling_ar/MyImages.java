/*
 * Lists the saved-images folder, sorts the files and pages through them with one ImageFragment per
 * file. Each fragment is built from the decoded image and the file name.
 */
package com.lorrezo.namestyling_ar;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.io.File;
import java.util.Arrays;

/** The gallery: each image saved in /sdcard/Pictures/Styler, one page after another. */
public class MyImages extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		File[] found = new File("/sdcard/Pictures/Styler").listFiles();
		// listFiles gives null when the folder is missing or is not a directory. An empty array
		// then yields a pager with no pages.
		final File[] files = found == null ? new File[0] : found;
		// File order compares path strings, so 10.png sorts before 2.png.
		Arrays.sort(files);
		ViewPager pager = findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				File f = files[position];
				return new ImageFragment(Drawable.createFromPath(f.getPath()), f.getName());
			}

			@Override
			public int getCount() {
				return files.length;
			}
		});
	}
}
