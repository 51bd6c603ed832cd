/*
 * Stand-in for part of AndEngine, a game engine and renderer that no registry serves: it draws
 * nothing and keeps only what the live wallpaper calls.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class TextureRegionFactory {
	/**
	 * Places the image in the atlas at the given point and gives its region; an image that does
	 * not fit throws. Nothing is drawn, so a rotated region is placed like any other.
	 */
	public static TextureRegion createFromSource(BitmapTextureAtlas pTexture, IBitmapTextureAtlasSource pSource, int pTextureX, int pTextureY,
			boolean pRotated) {
		pTexture.addTextureAtlasSource(pSource, pTextureX, pTextureY);
		return new TextureRegion(pTexture, pSource);
	}
}
