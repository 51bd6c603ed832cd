/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that cannot be had here: there is no ad
 * server, so every request fails to load and nothing is shown.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

	/**
	 * An ad that holds a listener.
	 */
	interface Ad {
		AdListener getAdListener();
	}

	/**
	 * Tells the ad's listener, on the main thread, that the request found no ad.
	 */
	void load(final Ad ad) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				AdListener listener = ad.getAdListener();
				if (listener != null) {
					listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
				}
			}
		});
	}
}
