/*
 * Maps the stored quality (default 1) through IMAGE_SIZE, giving 1920 pixels by default.
 */
package com.welvito.camera1080.editor;

public class Utils {
	public static int getImageSize() {
		int quality = MySharedPreferences.getInstance().getImageQuality();
		return MyConstants.IMAGE_SIZE[quality];
	}
}
