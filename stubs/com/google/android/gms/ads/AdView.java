// Stand-in for the ad library's banner: an empty view; no ad network is here, so nothing loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
	}

	/**
	 * Does nothing in this stub and fires no listener event, unlike the real banner, which
	 * requests an ad and reports the load or failure to its listener.
	 */
	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
