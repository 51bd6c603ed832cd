/*
 * Stand-in for part of AndEngine, a game engine and renderer that no registry serves: it draws
 * nothing and keeps only what the live wallpaper calls.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * The part of an atlas that one image fills; it has the image's size.
 */
public class TextureRegion implements ITextureRegion {
	final BitmapTextureAtlas mTexture;
	final IBitmapTextureAtlasSource mSource;

	public TextureRegion(BitmapTextureAtlas pTexture, IBitmapTextureAtlasSource pSource) {
		mTexture = pTexture;
		mSource = pSource;
	}

	@Override
	public float getWidth() {
		return mSource.getTextureWidth();
	}

	@Override
	public float getHeight() {
		return mSource.getTextureHeight();
	}
}
