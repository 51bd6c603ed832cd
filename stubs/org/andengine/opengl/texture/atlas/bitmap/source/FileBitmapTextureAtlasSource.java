/*
 * Stand-in for part of AndEngine, a game engine and renderer that no registry serves: it draws
 * nothing and keeps only what the live wallpaper calls.
 */
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An image read from a file or a stream; its size is the image's own.
 */
public class FileBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	final int mWidth, mHeight;
	int mTextureX, mTextureY;

	FileBitmapTextureAtlasSource(int pWidth, int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public static FileBitmapTextureAtlasSource create(File pFile) {
		try {
			return create(new FileInputStream(pFile));
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading " + pFile, e);
		}
	}

	/**
	 * Reads the image's size from the stream and closes it; a stream that is no image throws.
	 */
	public static FileBitmapTextureAtlasSource create(InputStream pInputStream) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			BitmapFactory.decodeStream(pInputStream, null, options);
		} finally {
			pInputStream.close();
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IOException("Not an image");
		}
		return new FileBitmapTextureAtlasSource(options.outWidth, options.outHeight);
	}

	@Override
	public int getTextureWidth() {
		return mWidth;
	}

	@Override
	public int getTextureHeight() {
		return mHeight;
	}

	@Override
	public void setTexturePosition(int pX, int pY) {
		mTextureX = pX;
		mTextureY = pY;
	}
}
