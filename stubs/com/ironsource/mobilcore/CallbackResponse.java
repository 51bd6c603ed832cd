/*
 * Stand-in for the MobileCore SDK, an ad service (offerwall and stickee) that cannot be had here:
 * there is no ad server, so no ad is ever ready or shown.
 */
package com.ironsource.mobilcore;

/**
 * Hears how showing an offerwall ended.
 */
public interface CallbackResponse {
	public enum TYPE {
		INTERSTITIAL_NOT_READY
	}

	public void onConfirmation(TYPE type);
}
