/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that cannot be had here: there is no ad
 * server, so every request fails to load and nothing is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad that never loads, so isLoaded stays false and show has nothing to show.
 */
public class InterstitialAd implements AdRequest.Ad {
	AdListener mAdListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public AdListener getAdListener() {
		return mAdListener;
	}

	public void loadAd(AdRequest adRequest) {
		adRequest.load(this);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
