/*
 * Opens the style list from the main screen and checks three things: each decoration in
 * decorations_chars.json yields one decorated line, the tapped line comes back as the preview
 * text, and leaving without a pick keeps the old text. Results are handed back explicitly through
 * returnToMain.
 */
package com.lorrezo.namestyling_ar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Styles_activityTest {
	final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
	final TextView preview = main.findViewById(R.id.tv_text);

	/** Types the name, taps Style and opens the screen that it starts. */
	Styles_activity openStyles(String name) {
		((EditText) main.findViewById(R.id.et_text)).setText(name);
		main.findViewById(R.id.btn_style).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(Styles_activity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(Styles_activity.class, started).setup().get();
	}

	/** Hands the style screen's result back to the main screen, as Android does when it finishes. */
	void returnToMain(Styles_activity styles) {
		ShadowActivity shadow = shadowOf(styles);
		// Pairs the request that main recorded with the code and intent the style screen set. A
		// screen finished without setting a result gives RESULT_CANCELED and a null intent.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
				shadow.getResultCode(), shadow.getResultIntent());
	}

	static String[] decorations(Activity activity) throws Exception {
		JSONArray array = new JSONArray(Styles_activity.getFileContent(activity, "decorations_chars.json"));
		String[] decorations = new String[array.length()];
		for (int i = 0; i < decorations.length; i++)
			decorations[i] = array.getString(i);
		return decorations;
	}

	@Test
	public void listsOneDecoratedLinePerDecorationAndReturnsTheTappedOne() throws Exception {
		Styles_activity styles = openStyles("أحمد");
		ListView list = styles.findViewById(R.id.lv_styles);
		String[] decorations = decorations(styles);
		assertEquals(decorations.length, list.getAdapter().getCount());
		for (int i = 0; i < decorations.length; i++) {
			String d = decorations[i];
			// For this four-letter name, the first letter changes form and the decoration follows
			// the second and third letters, but not the first or last.
			assertEquals("آ" + "ح" + d + "م" + d + "د", list.getAdapter().getItem(i));
		}

		shadowOf(list).performItemClick(1);
		returnToMain(styles);
		assertEquals(list.getAdapter().getItem(1), preview.getText().toString());
	}

	@Test
	public void emptyTextListsTheDefaultPhrase() throws Exception {
		Styles_activity styles = openStyles("");
		String d = decorations(styles)[0];
		ListView list = styles.findViewById(R.id.lv_styles);
		// An empty name falls back to a fixed phrase decorated with the first decoration,
		// including one placed before and after the space.
		assertEquals("م" + d + "ز" + "خ" + d + "ر" + "ف" + d + " " + d + "آ" + "ل" + d + "آ" + "س" + d + "م" + d + "آ" + "ء" + d,
				list.getAdapter().getItem(0));
	}

	@Test
	public void leavingWithoutPickKeepsPreview() {
		Styles_activity styles = openStyles("Ali");
		styles.finish();
		returnToMain(styles);
		// Finishing without a pick must leave the preview text unchanged.
		assertEquals("Ali", preview.getText().toString());
	}
}
