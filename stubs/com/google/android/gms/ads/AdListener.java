/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that cannot be had here: there is no ad
 * server, so every request fails to load and nothing is shown.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLeftApplication() {
	}

	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}
}
