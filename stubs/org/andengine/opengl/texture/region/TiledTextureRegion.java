/*
 * Stand-in for part of AndEngine, a game engine and renderer that no registry serves: it draws
 * nothing and keeps only what the live wallpaper calls.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * An image cut into equal tiles; its size is one tile's.
 */
public class TiledTextureRegion extends TextureRegion {
	final int mTileColumns, mTileRows;

	public TiledTextureRegion(BitmapTextureAtlas pTexture, IBitmapTextureAtlasSource pSource, int pTileColumns, int pTileRows) {
		super(pTexture, pSource);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	@Override
	public float getWidth() {
		return super.getWidth() / mTileColumns;
	}

	@Override
	public float getHeight() {
		return super.getHeight() / mTileRows;
	}
}
