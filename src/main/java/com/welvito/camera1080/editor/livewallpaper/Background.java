/*
 * Provides the wallpaper's background layer. It loads an image file as a texture, sizes a sprite
 * to the camera height and attaches it to the given rectangle. It then pans the sprite sideways as
 * the home-screen offset changes. reload frees the old textures and removes the old sprite before
 * loading the new file.
 */
package com.welvito.camera1080.editor.livewallpaper;

import com.base.livewallpaper.BaseObject;
import com.base.livewallpaper.MainBaseLiveWallpaperService;
import com.base.livewallpaper.MyBaseConfig;
import com.base.livewallpaper.myinterface.IClose;
import com.base.livewallpaper.mylog.Log;
import com.baselib.myconfig.ConfigScreen;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Background extends BaseObject {
	float w_scroll = 0f;
	Sprite mSpriteBG = null;
	ITextureRegion bgTTR;
	float scaleX = 0;
	float scaleY = 0;

	public Background(MainBaseLiveWallpaperService mMainBaseLiveWallpaperService) {
		super(mMainBaseLiveWallpaperService);
		Log.setDebug(true);
	}

	public void changeBg(Rectangle mRectangleBg, String pathFile) {
		bgTTR = mMainBaseLiveWallpaperService.loadTextureRegion(pathFile, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT,
				mListBitmapTextureAtlas);

		// Fit the image to the camera height, keeping its aspect ratio
		float h = MyBaseConfig.CAMERA_HEIGHT;
		// Example: a 1000x500 region on an 800-high camera gives w = 1600, so scaleX and scaleY
		// are both 1.6.
		float w = bgTTR.getWidth() * h / bgTTR.getHeight();

		scaleX = w / bgTTR.getWidth();
		scaleY = h / bgTTR.getHeight();

		// This is how far the sprite can slide: with w = 1600 and a camera 480 wide, it is 1120.
		w_scroll = w - MyBaseConfig.CAMERA_WIDTH;

		mSpriteBG = new Sprite(0, 0, w, h, bgTTR, mVertexBufferObjectManager);
		mRectangleBg.attachChild(mSpriteBG);
	}

	public void onOffsetsChanged(float xOffset) {
		// xOffset runs from 0 to 1 across the home pages, so 0.5 shifts the sprite left by half of
		// w_scroll.
		float mX = xOffset * w_scroll;
		if (mSpriteBG != null)
			mSpriteBG.setPosition(-mX, mSpriteBG.getY());
	}

	public void reload(final Rectangle mRectangleBg, final String pathFile) {
		Log.e("", "reload + mSpriteBG == " + mSpriteBG);

		if (mListBitmapTextureAtlas != null) {
			for (BitmapTextureAtlas mBitmapTextureAtlas : mListBitmapTextureAtlas) {
				mBitmapTextureAtlas.unload();
			}
			mListBitmapTextureAtlas.clear();
		}

		// When an old sprite exists, changeBg runs from the removal's close callback, so the new
		// sprite is built only after removal.
		if (mSpriteBG != null)
			mMainBaseLiveWallpaperService.removeEntity(mSpriteBG, new IClose() {

				@Override
				public void onClose() {
					changeBg(mRectangleBg, pathFile);
				}
			});
		else
			changeBg(mRectangleBg, pathFile);
	}
}
