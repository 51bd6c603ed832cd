/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that cannot be had here: there is no ad
 * server, so every request fails to load and nothing is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * An empty banner view; the listener is read when the failure is delivered, so one set right
 * after loadAd hears of it.
 */
public class AdView extends View implements AdRequest.Ad {
	AdListener mAdListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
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

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
