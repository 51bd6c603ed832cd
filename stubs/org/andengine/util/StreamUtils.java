/*
 * Stand-in for part of AndEngine, a game engine and renderer that no registry serves: it draws
 * nothing and keeps only what the live wallpaper calls.
 */
package org.andengine.util;

import java.io.IOException;
import java.io.OutputStream;

public class StreamUtils {
	/**
	 * Flushes and closes the stream; a failure is printed, not thrown.
	 */
	public static void flushCloseStream(OutputStream pOutputStream) {
		try {
			pOutputStream.flush();
			pOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
