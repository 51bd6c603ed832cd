/*
 * Stand-in for part of AndEngine, a game engine and renderer that no registry serves: it draws
 * nothing and keeps only what the live wallpaper calls.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.IOException;

import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Makes texture regions from the images in the app's assets, under the base path last set.
 */
public class BitmapTextureAtlasTextureRegionFactory {
	static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	static FileBitmapTextureAtlasSource createAssetSource(Context pContext, String pAssetPath) {
		try {
			return FileBitmapTextureAtlasSource.create(pContext.getAssets().open(sAssetBasePath + pAssetPath));
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading asset " + sAssetBasePath + pAssetPath, e);
		}
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext, String pAssetPath, int pTextureX,
			int pTextureY) {
		return TextureRegionFactory.createFromSource(pBitmapTextureAtlas, createAssetSource(pContext, pAssetPath), pTextureX, pTextureY, false);
	}

	/**
	 * The image is placed when the atlas is built; the region is cut into columns and rows of
	 * tiles.
	 */
	public static TiledTextureRegion createTiledFromAsset(BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, Context pContext,
			String pAssetPath, int pTileColumns, int pTileRows) {
		FileBitmapTextureAtlasSource source = createAssetSource(pContext, pAssetPath);
		pBuildableBitmapTextureAtlas.addTextureAtlasSource(source);
		return new TiledTextureRegion(pBuildableBitmapTextureAtlas, source, pTileColumns, pTileRows);
	}
}
