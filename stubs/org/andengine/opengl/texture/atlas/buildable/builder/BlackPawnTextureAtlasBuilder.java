/*
 * Stand-in for part of AndEngine, a game engine and renderer that no registry serves: it draws
 * nothing and keeps only what the live wallpaper calls.
 */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * Places the images in rows, left to right, each with its padding and the spacing between them,
 * inside the atlas's border; it throws when one does not fit.
 */
public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends BitmapTextureAtlas> implements ITextureAtlasBuilder<S, T> {
	final int mBorderSpacing, mSourceSpacing, mSourcePadding;

	public BlackPawnTextureAtlasBuilder(int pBorderSpacing, int pSourceSpacing, int pSourcePadding) {
		mBorderSpacing = pBorderSpacing;
		mSourceSpacing = pSourceSpacing;
		mSourcePadding = pSourcePadding;
	}

	@Override
	public void build(T pTextureAtlas, List<S> pSources) throws TextureAtlasBuilderException {
		int right = pTextureAtlas.getWidth() - mBorderSpacing;
		int bottom = pTextureAtlas.getHeight() - mBorderSpacing;
		int x = mBorderSpacing, y = mBorderSpacing, rowHeight = 0;
		for (S source : pSources) {
			int w = source.getTextureWidth() + 2 * mSourcePadding;
			int h = source.getTextureHeight() + 2 * mSourcePadding;
			if (x + w > right) {
				x = mBorderSpacing;
				y += rowHeight + mSourceSpacing;
				rowHeight = 0;
			}
			if (x + w > right || y + h > bottom) {
				throw new TextureAtlasBuilderException("Could not build the atlas: an image of " + source.getTextureWidth() + "x"
						+ source.getTextureHeight() + " does not fit in " + pTextureAtlas.getWidth() + "x" + pTextureAtlas.getHeight());
			}
			source.setTexturePosition(x + mSourcePadding, y + mSourcePadding);
			x += w + mSourceSpacing;
			rowHeight = Math.max(rowHeight, h);
		}
	}
}
