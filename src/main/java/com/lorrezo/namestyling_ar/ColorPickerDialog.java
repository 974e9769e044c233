/*
 * Shows a row of equal-width colour swatches in a dialog. Tapping one reports its colour to the
 * listener given at construction and then closes the dialog. The swatches are built in onCreate,
 * so they exist only once the dialog is shown.
 */
package com.lorrezo.namestyling_ar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/** A dialog of colour swatches, the initial colour first; a tapped swatch goes to the listener. */
public class ColorPickerDialog extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	private final OnColorChangedListener listener;
	private final int initialColor;

	public ColorPickerDialog(Context context, OnColorChangedListener listener, int initialColor) {
		super(context);
		this.listener = listener;
		this.initialColor = initialColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout swatches = new LinearLayout(getContext());
		// The initial colour sits at index 0, so index 2 is red and index 5 is blue. The caller's
		// current colour may repeat one of the fixed ones.
		int[] colors = { initialColor, Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA };
		for (final int color : colors) {
			View swatch = new View(getContext());
			swatch.setBackgroundColor(color);
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.colorChanged(color);
					dismiss();
				}
			});
			// Width 0 with weight 1 shares the row evenly among the seven swatches, and 120 is the
			// height in pixels.
			swatches.addView(swatch, new LinearLayout.LayoutParams(0, 120, 1));
		}
		setContentView(swatches);
	}
}
