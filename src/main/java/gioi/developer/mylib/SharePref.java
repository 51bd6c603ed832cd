package gioi.developer.mylib;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keys and values in the app's default preferences; the photo dialog writes "keyBg" here and the
 * live wallpaper reads it back.
 */
public class SharePref {
	SharedPreferences mSharedPreferences;

	public SharePref(Context context) {
		mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public String getString(String key, String defValue) {
		return mSharedPreferences.getString(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return mSharedPreferences.getInt(key, defValue);
	}

	public void set(String key, String value) {
		mSharedPreferences.edit().putString(key, value).commit();
	}

	public void set(String key, int value) {
		mSharedPreferences.edit().putInt(key, value).commit();
	}
}
