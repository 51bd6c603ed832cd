/*
 * Stand-in for part of AndEngine, a game engine and renderer that no registry serves: it draws
 * nothing and keeps only what the live wallpaper calls.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * A modifier that runs for a fixed duration, setting its value by the share of it that has
 * passed, and calls onModifierFinished at the end.
 */
public abstract class EntityModifier implements IEntityModifier {
	final float mDuration;
	float mSecondsElapsed;
	boolean mFinished;

	public EntityModifier(float pDuration) {
		mDuration = pDuration;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		float remaining = mDuration - mSecondsElapsed;
		float used = Math.min(pSecondsElapsed, remaining);
		mSecondsElapsed = used == remaining ? mDuration : mSecondsElapsed + used;
		onSetValue(pItem, mDuration == 0 ? 1 : mSecondsElapsed / mDuration);
		if (mSecondsElapsed == mDuration) {
			mFinished = true;
			onModifierFinished(pItem);
		}
		return used;
	}

	protected abstract void onSetValue(IEntity pItem, float pPercentageDone);

	protected void onModifierFinished(IEntity pItem) {
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mFinished = false;
	}
}
