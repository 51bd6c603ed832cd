/*
 * Holds preference keys and quality levels. The levels 0 to 2 index IMAGE_SIZE, so LOW gives 960,
 * NORMAL 1920 and HIGHT 2592.
 */
package com.welvito.camera1080.editor;

public class MyConstants {
	public static final String IS_RATED = "rated_preference";
	public static final String IMAGE_URI = "image_uri";
	public static final String IMAGE_QUALITY = "preference_quality";
	public static final int LOW_QUALITY = 0;
	public static final int NORMAL_QUALITY = 1;
	public static final int HIGHT_QUALITY = 2;
	public static int[] IMAGE_SIZE = { 960, 1920, 2592 };
}
