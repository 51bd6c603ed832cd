/*
 * Sizes shared by the live wallpaper: the camera's logical size, the display's real size and the
 * scale between the two. The service sets them from the display in onCreateEngineOptions.
 */
package com.base.livewallpaper;

public class MyBaseConfig {
	public static float CAMERA_WIDTH = 480;
	public static float CAMERA_HEIGHT = 800;
	public static float CAMERA_WIDTH_REAL = 480;
	public static float CAMERA_HEIGHT_REAL = 800;
	public static float SCALEW = 1;
	public static float SCALEH = 1;
}
