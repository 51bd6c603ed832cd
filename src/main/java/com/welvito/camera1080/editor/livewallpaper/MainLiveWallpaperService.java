/*
 * Runs the live wallpaper as a service. It sizes an AndEngine camera to the device display and
 * builds a scene of two transparent layers: a background that holds the user's chosen image and a
 * top layer with shooting stars and drifting stars. The background pans with the home-screen
 * offset. The image path comes from the "keyBg" preference when the scene is created and is
 * checked again on every resume, so a newly chosen image replaces the old one while the service
 * keeps running.
 */
package com.welvito.camera1080.editor.livewallpaper;

import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.base.livewallpaper.MainBaseLiveWallpaperService;
import com.base.livewallpaper.MyBaseConfig;
import com.base.livewallpaper.mylog.Log;

import gioi.developer.mylib.SharePref;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.ui.IGameInterface;
import org.andengine.util.color.Color;

public class MainLiveWallpaperService extends MainBaseLiveWallpaperService implements IOnSceneTouchListener {

	public static int pos = 0;
	/**
	 * Set to the running service in onCreateResources, which gives other code static access to it.
	 */
	public static MainLiveWallpaperService mMainLiveWallpaperServiceStatic;

	@Override
	public EngineOptions onCreateEngineOptions() {
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		MyBaseConfig.CAMERA_HEIGHT_REAL = display.getHeight();
		MyBaseConfig.CAMERA_WIDTH_REAL = display.getWidth();
		MyBaseConfig.CAMERA_WIDTH = MyBaseConfig.CAMERA_WIDTH_REAL;
		MyBaseConfig.CAMERA_HEIGHT = MyBaseConfig.CAMERA_HEIGHT_REAL;
		// The camera covers the full display size, so scene units match screen pixels.
		mCamera = new Camera(0, 0, MyBaseConfig.CAMERA_WIDTH, MyBaseConfig.CAMERA_HEIGHT);
		Log.e("", "MyBaseConfig.CAMERA_HEIGHT_REAL = " + MyBaseConfig.CAMERA_HEIGHT_REAL);
		Log.e("", "MyBaseConfig.CAMERA_WIDTH_REAL = " + MyBaseConfig.CAMERA_WIDTH_REAL);
		// The camera was just set to the real display size, so both scale factors come out as 1.
		MyBaseConfig.SCALEW = MyBaseConfig.CAMERA_WIDTH / MyBaseConfig.CAMERA_WIDTH_REAL;
		MyBaseConfig.SCALEH = MyBaseConfig.CAMERA_HEIGHT / MyBaseConfig.CAMERA_HEIGHT_REAL;
		Log.e("", "MyBaseConfig.SCALEW = " + MyBaseConfig.SCALEW);
		Log.e("", "MyBaseConfig.SCALEH = " + MyBaseConfig.SCALEH);

		// The screen is fixed to portrait, and the ratio policy keeps the display's aspect ratio.
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(MyBaseConfig.CAMERA_WIDTH_REAL, MyBaseConfig.CAMERA_HEIGHT_REAL), mCamera);
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		super.onCreateScene(pOnCreateSceneCallback);
		Log.e("", "onCreateScene");
		mRectangleBg = new Rectangle(0, 0, MyBaseConfig.CAMERA_WIDTH, MyBaseConfig.CAMERA_HEIGHT, getVertexBufferObjectManager());
		mRectangleBg.setColor(Color.TRANSPARENT);
		mScene.attachChild(mRectangleBg);
		// The background takes z-index 1 and the top layer 3, so the image sits below the stars.
		mRectangleBg.setZIndex(1);

		// mBackground already exists because AndEngine creates resources before the scene. An
		// empty "keyBg" value means no image has been chosen, so nothing is loaded.
		if (mBackground != null) {
			myFilePath = new SharePref(MainLiveWallpaperService.this).getString("keyBg", "");
			if (myFilePath.length() != 0)
				mBackground.reload(mRectangleBg, myFilePath);
		}

		// The top layer matches the background's size and carries the shooting stars and the 20
		// ambient stars.
		mRectangleTop = new Rectangle(0, 0, mRectangleBg.getWidth(), mRectangleBg.getHeight(), getVertexBufferObjectManager());
		mRectangleTop.setColor(Color.TRANSPARENT);
		mScene.attachChild(mRectangleTop);
		mRectangleTop.setZIndex(3);

		new SaoBang(this, mRectangleTop);

		mListSprite = new ArrayList<Sprite>();
		listBitmapTextureAtlasImage = new ArrayList<BitmapTextureAtlas>();
		listBitmapTextureAtlasFrame = new ArrayList<BitmapTextureAtlas>();
		mStarEffects = new StarEffects(MainLiveWallpaperService.this);
		mStarEffects.addStar(mRectangleTop);

	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		mMainLiveWallpaperServiceStatic = MainLiveWallpaperService.this;

		mBackground = new Background(MainLiveWallpaperService.this);
		Log.setDebug(false);
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return true;
	}

	StarEffects mStarEffects;
	ArrayList<BitmapTextureAtlas> listBitmapTextureAtlasFrame;
	ArrayList<BitmapTextureAtlas> listBitmapTextureAtlasImage;
	Rectangle mRectangleBg, mRectangleTop;
	public Background mBackground;
	String myFilePath = "";
	ArrayList<Sprite> mListSprite;

	@Override
	protected void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);

		// Only the horizontal page offset, 0 to 1, is passed on to pan the background.
		if (mBackground != null)
			mBackground.onOffsetsChanged(xOffset);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("", "onResume");
		// Reload the background when the chosen image has changed
		if (mBackground != null && mRectangleBg != null) {
			String mFilePath = new SharePref(MainLiveWallpaperService.this).getString("keyBg", "");
			if (!myFilePath.equals(mFilePath)) {

				mBackground.reload(mRectangleBg, mFilePath);
				// Storing the new path stops the same image from reloading on the next resume.
				myFilePath = mFilePath;
			}
		}
	}

	@Override
	protected void onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		try {
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				mStarEffects.addTouch(event.getX(), event.getY(), mRectangleTop);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			Log.e("", "e = " + e.toString());
		}
	}
}
