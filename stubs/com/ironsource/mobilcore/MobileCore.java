/*
 * Stand-in for the MobileCore SDK, an ad service (offerwall and stickee) that cannot be had here:
 * there is no ad server, so no ad is ever ready or shown.
 */
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {
	public enum LOG_TYPE {
		DEBUG, PRODUCTION
	}

	public enum AD_UNITS {
		ALL_UNITS, STICKEEZ
	}

	public enum AD_UNIT_SHOW_TRIGGER {
		APP_START, APP_EXIT, BUTTON_CLICK
	}

	public static void init(Activity activity, String developerHash, LOG_TYPE logType, AD_UNITS... adUnits) {
	}

	public static void showInterstitial(Activity activity, CallbackResponse callbackResponse) {
		showInterstitial(activity, AD_UNIT_SHOW_TRIGGER.APP_START, callbackResponse);
	}

	/**
	 * No offerwall is ready, so the callback, when there is one, hears so at once.
	 */
	public static void showInterstitial(Activity activity, AD_UNIT_SHOW_TRIGGER trigger, CallbackResponse callbackResponse) {
		if (callbackResponse != null) {
			callbackResponse.onConfirmation(CallbackResponse.TYPE.INTERSTITIAL_NOT_READY);
		}
	}

	public static boolean isStickeeReady() {
		return false;
	}

	public static void showStickee(Activity activity) {
	}

	public static void setStickeezReadyListener(OnReadyListener onReadyListener) {
	}
}
