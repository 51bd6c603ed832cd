package com.base.livewallpaper.mylog;

/**
 * The wallpaper's log: lines go to android.util.Log only while debug is on.
 */
public class Log {
	static boolean isDebug = false;

	public static void setDebug(boolean debug) {
		isDebug = debug;
	}

	public static void e(String tag, String message) {
		if (isDebug) {
			android.util.Log.e(tag, message);
		}
	}
}
