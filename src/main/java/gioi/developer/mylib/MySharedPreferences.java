package gioi.developer.mylib;

import android.content.Context;

/**
 * The more-apps lists' and dialogs' cache and counters, kept in the same preferences as SharePref.
 */
public class MySharedPreferences extends SharePref {

	public MySharedPreferences(Context context) {
		super(context);
	}

	public String get(String key, String defValue) {
		return getString(key, defValue);
	}

	public int get(String key, int defValue) {
		return getInt(key, defValue);
	}

	public void put(String key, String value) {
		set(key, value);
	}

	public void put(String key, int value) {
		set(key, value);
	}
}
