/*
 * Loads images from the app's assets into GPU texture atlases for the live wallpaper. Each loader
 * sets the asset base path, creates an atlas of the size the caller gives, places the image in it,
 * loads the atlas and adds it to a list the caller passes in. Failures are logged and give null.
 * The constructor reads the vertex buffer manager from the service, so the service's engine must
 * already exist.
 */
package com.base.livewallpaper;

import com.base.livewallpaper.mylog.Log;

import java.util.ArrayList;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BaseObject {
	public MainBaseLiveWallpaperService mMainBaseLiveWallpaperService;
	public ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas;
	public ArrayList<BuildableBitmapTextureAtlas> mBuildableBitmapTextureAtlas;
	public VertexBufferObjectManager mVertexBufferObjectManager;

	public BaseObject(MainBaseLiveWallpaperService mainBaseLiveWallpaperService) {
		this.mMainBaseLiveWallpaperService = mainBaseLiveWallpaperService;

		this.mListBitmapTextureAtlas = new ArrayList<BitmapTextureAtlas>();
		this.mBuildableBitmapTextureAtlas = new ArrayList<BuildableBitmapTextureAtlas>();
		this.mVertexBufferObjectManager = this.mMainBaseLiveWallpaperService.getVertexBufferObjectManager();
	}

	public ITextureRegion loadTextureRegion(String basePathFileAsset,
			String filename, int WidthBitmapTextureAtlas,
			int HeightBitmapTextureAtlas,
			ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas) {

		ITextureRegion mTextureRegion = null;

		try {

			// The base path is static state shared by every asset load, so it is set again before
			// each region is created rather than once.
			BitmapTextureAtlasTextureRegionFactory
					.setAssetBasePath(basePathFileAsset);

			BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(
					this.mMainBaseLiveWallpaperService.getTextureManager(),
					WidthBitmapTextureAtlas, HeightBitmapTextureAtlas,
					TextureOptions.BILINEAR);

			// The image sits at 0,0, so the atlas must be at least as large as the image. If the
			// image does not fit, the exception is caught below and null is returned.
			mTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas,
							this.mMainBaseLiveWallpaperService, filename, 0, 0);

			mBitmapTextureAtlas.load();
			// The atlas is added only after a successful load, so a failed call leaves the
			// caller's list unchanged.
			mListBitmapTextureAtlas.add(mBitmapTextureAtlas);

		} catch (Exception e) {
			Log.e("",
					"loadTextureRegion flase e = " + e.toString());
			mTextureRegion = null;
		}

		return mTextureRegion;
	}

	public TiledTextureRegion loadTiledTextureRegion(String basePathFileAsset,
			String filename, int WidthBitmapTextureAtlas,
			int HeightBitmapTextureAtlas, int idxX, int idxY,
			ArrayList<BuildableBitmapTextureAtlas> mListBuildableBitmapTextureAtlas) {

		TiledTextureRegion mTiledTextureRegion = null;

		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath(basePathFileAsset);

		// Ten extra pixels in each direction leave room for the builder's padding. For a 512 by
		// 256 strip the atlas is 522 by 266.
		BuildableBitmapTextureAtlas mBitmapTextureAtlas = new BuildableBitmapTextureAtlas(
				this.mMainBaseLiveWallpaperService.getTextureManager(),
				WidthBitmapTextureAtlas + 10, HeightBitmapTextureAtlas + 10,
				TextureOptions.BILINEAR);

		// idxX and idxY are the tile columns and rows, so 4 and 2 cut the image into 8 equal
		// frames. Only the builder failure below is caught, so other errors reach the caller.
		mTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBitmapTextureAtlas,
						this.mMainBaseLiveWallpaperService, filename, idxX,
						idxY);
		try {

			// A buildable atlas places its sources only at build time, so the region has no valid
			// coordinates until this call succeeds.
			mBitmapTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			mBitmapTextureAtlas.load();

			mListBuildableBitmapTextureAtlas.add(mBitmapTextureAtlas);

		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {

			Log.e("",
					"e = " + e.toString());

			mTiledTextureRegion = null;
		}
		return mTiledTextureRegion;
	}
}
