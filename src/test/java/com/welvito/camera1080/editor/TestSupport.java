package com.welvito.camera1080.editor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

public class TestSupport {
	/**
	 * Runs the main looper while background threads work, until the condition holds.
	 */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out waiting");
	}

	/**
	 * A red PNG with a green band of the given size across its middle: a wide image gets a green
	 * centre square of height x height, a tall one of width x width.
	 */
	public static File writePng(File file, int width, int height) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		int side = Math.min(width, height);
		for (int x = (width - side) / 2; x < (width + side) / 2; x++) {
			for (int y = (height - side) / 2; y < (height + side) / 2; y++) {
				bitmap.setPixel(x, y, Color.GREEN);
			}
		}
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}
}
