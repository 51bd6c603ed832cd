/*
 * Wraps the private "MyDay" preferences file as one shared instance. initialize must run with a
 * Context before getInstance is used. After that, every getter reads through appSharedPrefs, and
 * every setter writes through a single reused editor and commits straight away.
 */
package com.welvito.camera1080.editor;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreferences {
	public SharedPreferences appSharedPrefs;
	private SharedPreferences.Editor prefsEditor;
	private static MySharedPreferences mInstance;
	private static String nameSharedPreferences = "MyDay";
	private Context context;

	/**
	 * Returns null until initialize has run, so Utils.getImageSize would then throw a
	 * NullPointerException.
	 */
	public static MySharedPreferences getInstance() {
		return mInstance;
	}

	public static void initialize(Context mContext) {
		mInstance = new MySharedPreferences(mContext);
	}

	public MySharedPreferences(Context mContext) {
		context = mContext;
		appSharedPrefs = context.getSharedPreferences(nameSharedPreferences, Context.MODE_PRIVATE);
		prefsEditor = appSharedPrefs.edit();
	}

	public void clear() {
		prefsEditor.clear().commit();
	}

	/**
	 * The typed getters return false, 0 or null when the key is missing or when the catch swallows
	 * an error, such as a value stored under another type.
	 */
	public boolean getBoolean(String key) {
		boolean value = false;
		try {
			value = appSharedPrefs.getBoolean(key, false);
		} catch (Exception e) {
		}

		return value;
	}

	/**
	 * Unlike the other getters this one has no catch; a missing key yields NORMAL_QUALITY, which
	 * is index 1 into IMAGE_SIZE.
	 */
	public int getImageQuality() {
		return appSharedPrefs.getInt(MyConstants.IMAGE_QUALITY, MyConstants.NORMAL_QUALITY);

	}

	public int getInt(String key) {
		int value = 0;
		try {
			value = appSharedPrefs.getInt(key, 0);
		} catch (Exception e) {
		}

		return value;
	}

	public long getLong(String key) {
		long value = 0;
		try {
			value = appSharedPrefs.getLong(key, 0);
		} catch (Exception e) {
		}

		return value;
	}

	public String getString(String key) {
		String value = null;
		try {
			value = appSharedPrefs.getString(key, null);
		} catch (Exception e) {
		}

		return value;
	}

	/**
	 * commit writes synchronously, and its boolean success result is ignored by every setter here.
	 */
	public void putBoolean(String key, boolean value) {
		prefsEditor.putBoolean(key, value);
		prefsEditor.commit();
	}

	public void putInt(String key, int value) {
		prefsEditor.putInt(key, value);
		prefsEditor.commit();
	}

	public void putLong(String key, long value) {
		prefsEditor.putLong(key, value);
		prefsEditor.commit();
	}

	public void putString(String key, String value) {
		prefsEditor.putString(key, value);
		prefsEditor.commit();
	}

	public void setImageQuality(int quality) {
		prefsEditor.putInt(MyConstants.IMAGE_QUALITY, quality);
		prefsEditor.commit();
	}
}
