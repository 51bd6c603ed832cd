/*
 * Animates drifting stars. Each sprite gets a random scale, start point and cubic Bezier path
 * toward the camera's bottom edge, while an endless rotation rocks it between -20 and 20 degrees.
 * addStar creates off-screen sprites whose paths restart when finished, and addTouch adds one
 * removable star at a touch point. animation treats zero event coordinates as no touch and picks a
 * random start instead.
 */
package com.welvito.camera1080.editor.livewallpaper;

import com.base.livewallpaper.BaseObject;
import com.base.livewallpaper.MainBaseLiveWallpaperService;
import com.base.livewallpaper.MyBaseConfig;

import gioi.developer.util.UtilLib;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.CubicBezierCurveMoveModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class StarEffects extends BaseObject {

	float pw = 0;
	ITextureRegion mStarTTR;
	int totalStar = 20;

	public StarEffects(MainBaseLiveWallpaperService service) {
		super(service);
		// This constructor leaves pw at 0, so the random start x comes from getRandomIndex(0, 0).
		mStarTTR = loadTextureRegion("", "star.png", 58, 54, mListBitmapTextureAtlas);
	}

	public StarEffects(MainBaseLiveWallpaperService mMainBaseLiveWallpaperService, Sprite sp) {
		super(mMainBaseLiveWallpaperService);
		pw = sp.getWidth();
		mStarTTR = loadTextureRegion("", "star.png", 58, 54, mListBitmapTextureAtlas);
		addStar(sp);
	}

	public void addStar(RectangularShape mRectangularShape) {
		for (int i = 0; i < totalStar; i++) {
			Sprite sprite = new Sprite(-100, -100, mStarTTR, mVertexBufferObjectManager);
			animation(sprite, 0, 0, false);
			mRectangularShape.attachChild(sprite);
		}
	}

	public void addTouch(float mX, float mY, RectangularShape mRectangularShape) {
		// dem counts calls and wraps after 10, so a star is added on only one call in eleven.
		if (dem == 0) {
			// Touch pixels are multiplied by SCALEW and SCALEH to get camera units.
			float mmX = mX * MyBaseConfig.SCALEW;
			float mmY = mY * MyBaseConfig.SCALEH;
			Sprite sprite = new Sprite(mmX, mmY, mStarTTR, mVertexBufferObjectManager);
			animation(sprite, mmX, mmY, true);
			mRectangularShape.attachChild(sprite);
		}
		dem++;
		if (dem > 10) {
			dem = 0;
		}
	}

	/**
	 * tmp is the sideways swing of the path: 400 units to the first control point, then 800 for
	 * each later step.
	 */
	int tmp = 400;
	int dem = 0;

	public void animation(final Sprite sprite, final float eventX, final float eventY, final boolean isClick) {
		float sx = UtilLib.getRandomIndex(0, (int) pw / 3);
		float sy = UtilLib.getRandomIndex((int) -sprite.getHeight(), -500);
		float sc = UtilLib.getRandomIndex(1, 10);
		// sc / 20 turns the random integer into a scale; for example, 10 gives 0.5.
		float scale = sc / 20;

		if (eventX != 0)
			sx = eventX;

		if (eventY != 0)
			sy = eventY;

		float mX1 = sx + tmp;
		if (UtilLib.getRandomIndex(0, 1) == 1)
			mX1 = sx - tmp;

		// With eventY = 0 and a 1200-high camera, mY1 = 400 and mY2 = 480 + 400 = 880, ending at a
		// target y of 1200.
		float mY1 = eventY + (int) MyBaseConfig.CAMERA_HEIGHT / 3;
		float mX2 = mX1;
		if (UtilLib.getRandomIndex(0, 1) == 1)
			mX2 = mX1 + (tmp * 2);
		else
			mX2 = mX1 - (tmp * 2);

		float mY2 = eventY + (((int) MyBaseConfig.CAMERA_HEIGHT / 5) * 2 + mY1);

		float targetX = mX2 + (tmp * 2);
		if (UtilLib.getRandomIndex(0, 1) == 1)
			targetX = mX2 - (tmp * 2);

		float targetY = MyBaseConfig.CAMERA_HEIGHT;

		sprite.setPosition(sx, sy);
		sprite.setScale(scale);

		CubicBezierCurveMoveModifier mCubicBezierCurveMoveModifier = new CubicBezierCurveMoveModifier(UtilLib.getRandomIndex(5, 80), sx, sy, mX1, mY1, mX2, mY2, targetX, targetY) {

			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				// A touch star is removed after its single path.
				if (isClick)
					mMainBaseLiveWallpaperService.removeEntity(sprite);
				// Ambient stars start a new path once they finish
				if (eventX == 0 && eventY == 0)
					animation(sprite, eventX, eventY, isClick);
			}
		};

		// Each half swing takes getRandomIndex(5, 10) / 10 seconds, and the loop has no count, so
		// the rocking never stops.
		float timeRotation = UtilLib.getRandomIndex(5, 10);
		timeRotation = timeRotation / 10;

		float from = -20;
		float to = 20;
		RotationModifier mRotationModifier = new RotationModifier(timeRotation, from, to);

		RotationModifier mRotationModifier1 = new RotationModifier(timeRotation, to, from);

		SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mRotationModifier, mRotationModifier1);

		LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(mSequenceEntityModifier);

		ParallelEntityModifier mParallelEntityModifier = new ParallelEntityModifier(mLoopEntityModifier, mCubicBezierCurveMoveModifier);
		sprite.registerEntityModifier(mParallelEntityModifier);
	}

}
