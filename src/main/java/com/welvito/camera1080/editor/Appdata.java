/*
 * Holds one image Uri shared across the app as a static field; it stays null until some code
 * assigns it.
 */
package com.welvito.camera1080.editor;

import android.net.Uri;

public class Appdata {
	public static Uri uri = null;
}
