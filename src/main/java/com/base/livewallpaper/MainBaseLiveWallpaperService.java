/*
 * Runs the live wallpaper's AndEngine engine. It sets up a camera of the configured size, stores
 * the device display size and the scale between the two in MyBaseConfig, and builds an empty scene
 * that takes touches. It stops the engine on pause and restarts it on resume. Resource and
 * population callbacks finish at once, so content is added later through mScene. Helpers remove or
 * reset entities by posting the work to the engine's update thread, and load a texture from a file
 * path.
 */
package com.base.livewallpaper;

import android.content.Context;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.base.livewallpaper.myinterface.IClose;
import com.base.livewallpaper.mylog.Log;

import java.io.File;
import java.util.ArrayList;

import org.andengine.engine.Engine.EngineLock;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.ui.IGameInterface;

public class MainBaseLiveWallpaperService extends BaseLiveWallpaperService
		implements IOnSceneTouchListener {

	public Scene mScene;
	public Camera mCamera;

	@Override
	public EngineOptions onCreateEngineOptions() {

		// The camera has the configured logical size, and FillResolutionPolicy below stretches it
		// over the whole display.
		this.mCamera = new Camera(0, 0, MyBaseConfig.CAMERA_WIDTH,
				MyBaseConfig.CAMERA_HEIGHT);

		WindowManager winManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		final Display display = winManager.getDefaultDisplay();

		MyBaseConfig.CAMERA_HEIGHT_REAL = display.getHeight();
		MyBaseConfig.CAMERA_WIDTH_REAL = display.getWidth();

		Log.e("",
				"MyBaseConfig.CAMERA_HEIGHT_REAL = "
						+ MyBaseConfig.CAMERA_HEIGHT_REAL);
		Log.e("",
				"MyBaseConfig.CAMERA_WIDTH_REAL = "
						+ MyBaseConfig.CAMERA_WIDTH_REAL);

		// Each scale is the logical size divided by the physical one, giving logical units per
		// device pixel on that axis.
		MyBaseConfig.SCALEW = MyBaseConfig.CAMERA_WIDTH
				/ MyBaseConfig.CAMERA_WIDTH_REAL;
		MyBaseConfig.SCALEH = MyBaseConfig.CAMERA_HEIGHT
				/ MyBaseConfig.CAMERA_HEIGHT_REAL;

		Log.e("",
				"MyBaseConfig.SCALEW = " + MyBaseConfig.SCALEW);

		Log.e("",
				"MyBaseConfig.SCALEH = " + MyBaseConfig.SCALEH);

		// The first argument enables full screen, and the orientation is locked to portrait.
		return new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
				this.mCamera);
	}

	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		// Nothing is loaded here, so completion is signalled immediately and the engine goes on to
		// scene creation.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {

		mScene = new Scene();
		mScene.setOnSceneTouchListener(this);
		// Binding on action down keeps the scene listener and touch areas receiving the move and
		// up events of a touch that began on them, even after it leaves their bounds.
		mScene.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		mScene.setTouchAreaBindingOnActionDownEnabled(true);
		mScene.setTouchAreaBindingOnActionMoveEnabled(true);

		pOnCreateSceneCallback.onCreateSceneFinished(mScene);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stopping the engine while the wallpaper is hidden halts updating and drawing. The checks
		// make repeated pause or resume calls do nothing extra.
		if (mEngine.isRunning()) {
			mEngine.stop();
		}
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		if (!mEngine.isRunning()) {
			mEngine.start();
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Every scene touch is consumed without any action.
		return true;
	}

	@Override
	protected void onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
	}

	public void sortchildren() {
		try {
			// Exceptions are ignored, for example when mScene has not been created yet.
			mScene.sortChildren();
		} catch (Exception mE) {

		}
	}

	@Override
	protected void onOffsetsChanged(float pXOffset, float pYOffset,
			float pXOffsetStep, float pYOffsetStep, int pXPixelOffset,
			int pYPixelOffset) {

		super.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep,
				pXPixelOffset, pYPixelOffset);
	}

	public Entity removeEntity(final Entity mEntity) {

		// Removal is deferred to the update thread so it does not run while the entity is being
		// updated. This method returns at once and always returns null.
		mEngine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				remove(mEntity);

			}
		});
		return null;
	}

	public Entity removeEntity(final Entity mEntity, final IClose mIClose) {
		mEngine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				remove(mEntity);

				// The callback runs on the update thread after removal. It still runs when the
				// entity was null or removal logged an error.
				if (mIClose != null) {
					mIClose.onClose();
				}

			}
		});
		return null;
	}

	private Entity remove(Entity mEntity) {

		if (mEntity != null) {
			try {
				// The engine lock keeps drawing from seeing a half-removed entity, and finally
				// releases it even if dispose throws.
				EngineLock mEngineLock = mEngine.getEngineLock();
				mEngineLock.lock();

				try {
					// Modifiers and update handlers are cleared first so nothing keeps acting on
					// the entity after it is disposed.
					mEntity.clearEntityModifiers();
					mEntity.clearUpdateHandlers();
					mEntity.detachSelf();
					mEntity.dispose();
				} finally {
					mEngineLock.unlock();
				}

			} catch (Exception mE) {
				Log.e("",
						"remove e = " + mE.toString());
			}

		}
		return null;

	}

	public void clearEntity(final Sprite mSprite, final IClose mClose) {
		mEngine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {

				// The sprite is reset to no rotation, full opacity and unit scale. The callback
				// fires only when a sprite was given.
				if (mSprite != null) {
					mSprite.clearEntityModifiers();
					mSprite.setRotation(0);
					mSprite.setAlpha(1);
					mSprite.setScale(1);

					Log.e("","resetBall ok");
					if (mClose != null) {
						mClose.onClose();
					}
				}

			}
		});

	}

	public void deleteAllChild(Entity mEntity) {
		// Each removal is only queued, so the children stay attached during this loop and the
		// index walk reaches every one.
		for (int i = 0; i < mEntity.getChildCount(); i++) {
			Entity child = (Entity) mEntity.getChildByIndex(i);
			removeEntity(child);
		}
	}

	@SuppressWarnings("deprecation")
	public ITextureRegion loadTextureRegion(String mPath,
			int WidthBitmapTextureAtlas, int HeightBitmapTextureAtlas,
			ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas) {

		ITextureRegion mTextureRegion = null;

		try {

			File file = new File(mPath);
			// A missing file gives null without logging anything. Other failures are logged and
			// also give null.
			if (file.exists()) {
				BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(
						getTextureManager(), WidthBitmapTextureAtlas,
						HeightBitmapTextureAtlas, TextureOptions.BILINEAR);

				FileBitmapTextureAtlasSource fileTextureSource = FileBitmapTextureAtlasSource
						.create(file);

				getTextureManager().loadTexture(mBitmapTextureAtlas);

				mListBitmapTextureAtlas.add(mBitmapTextureAtlas);

				// The file source is placed at 0,0 with no rotation, so the atlas size must cover
				// the image.
				mTextureRegion = TextureRegionFactory.createFromSource(
						mBitmapTextureAtlas, fileTextureSource, 0, 0, false);

			}

		} catch (Exception e) {

			Log.e("",
					"loadTextureRegion flase e = " + e.toString());
			mTextureRegion = null;
		}

		return mTextureRegion;
	}

	public Scene getmScene() {
		return mScene;
	}

	public void setmScene(Scene mScene) {
		this.mScene = mScene;
	}

	public Camera getmCamera() {
		return mCamera;
	}

	public void setmCamera(Camera mCamera) {
		this.mCamera = mCamera;
	}
}
