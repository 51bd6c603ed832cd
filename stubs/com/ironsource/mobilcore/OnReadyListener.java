/*
 * Stand-in for the MobileCore SDK, an ad service (offerwall and stickee) that cannot be had here:
 * there is no ad server, so no ad is ever ready or shown.
 */
package com.ironsource.mobilcore;

public interface OnReadyListener {
	public void onReady(MobileCore.AD_UNITS adUnit);
}
