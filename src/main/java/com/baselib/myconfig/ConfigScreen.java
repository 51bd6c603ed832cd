package com.baselib.myconfig;

import android.content.res.Resources;

/**
 * The display's size in pixels, read from the system when the class is first used, so the
 * activities and the wallpaper service see the same values.
 */
public class ConfigScreen {
	public static int SCREENWIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
	public static int SCREENHEIGHT = Resources.getSystem().getDisplayMetrics().heightPixels;
}
