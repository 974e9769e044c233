// Stand-in for the ad library's AdListener: no ad network is here, so no event ever comes.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}
}
