/*
 * Spawns shooting stars. A repeating five-second timer on the scene calls addSaoBang, which places
 * one sprite just above the top edge at a random x. It rotates the sprite toward a point 600
 * pixels left or right at the camera's bottom edge, then animates it with a MoveModifier. The
 * sprite is removed from the scene when that move finishes, so only stars still in flight stay
 * attached.
 */
package com.welvito.camera1080.editor.livewallpaper;

import com.base.livewallpaper.BaseObject;
import com.base.livewallpaper.MainBaseLiveWallpaperService;
import com.base.livewallpaper.MyBaseConfig;

import gioi.developer.util.UtilLib;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class SaoBang extends BaseObject {

	float pw = 0;
	ITextureRegion mStarTTR;
	int totalStar = 50;

	public SaoBang(MainBaseLiveWallpaperService mMainBaseLiveWallpaperService, RectangularShape mRectangularShape) {
		super(mMainBaseLiveWallpaperService);
		pw = mRectangularShape.getWidth();
		mStarTTR = loadTextureRegion("", "sao_bang.png", 64, 100, mListBitmapTextureAtlas);
		handlerAddSaoBang(mRectangularShape);
	}

	public void addSaoBang(RectangularShape mRectangularShape) {
		float x1, y1, x2, y2;
		x1 = UtilLib.getRandomIndex(100, (int) mRectangularShape.getWidth());
		y1 = -mStarTTR.getHeight();
		int distance = 600;
		if (UtilLib.getRandomIndex(0, 1) == 0)
			x2 = x1 - distance;
		else
			x2 = x1 + distance;

		y2 = MyBaseConfig.CAMERA_HEIGHT;
		// The move's duration in seconds is drawn from getRandomIndex(2, 5).
		float timeMove = UtilLib.getRandomIndex(2, 5);

		final Sprite sprite = new Sprite(x1, y1, mStarTTR, mVertexBufferObjectManager);
		// Turn the sprite to point along its direction of travel
		float tan = (float) Math.atan2(y2 - y1, x2 - x1);
		// atan2 gives radians, and 180/3.14 converts them to approximate degrees. Example: x2 = x1
		// + 600 with a 400 drop gives atan2(400, 600) ≈ 0.588, about 33.7 degrees, so the rotation
		// is ≈ -56.3.
		double degrees = tan * 180 / 3.14;
		float quay = (float) (degrees - 90);
		sprite.setRotation(quay);

		MoveModifier mMoveModifier = new MoveModifier(timeMove, x1, x2, y1, y2) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				mMainBaseLiveWallpaperService.removeEntity(sprite);
			}
		};

		sprite.registerEntityModifier(mMoveModifier);
		mRectangularShape.attachChild(sprite);
	}

	public void handlerAddSaoBang(final RectangularShape mRectangularShape) {
		mTimerHandler = new TimerHandler(5F, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				addSaoBang(mRectangularShape);
			}
		});
		// Registered on the scene, the timer ticks with the engine and keeps repeating until it is
		// unregistered.
		mMainBaseLiveWallpaperService.getmScene().registerUpdateHandler(mTimerHandler);
	}

	TimerHandler mTimerHandler;
}
