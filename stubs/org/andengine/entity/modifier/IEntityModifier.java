/*
 * Stand-in for part of AndEngine, a game engine and renderer that no registry serves: it draws
 * nothing and keeps only what the live wallpaper calls.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Changes an entity over time. onUpdate gives the seconds it used of those passed, so a sequence
 * can hand the rest to the next modifier.
 */
public interface IEntityModifier {
	public float onUpdate(float pSecondsElapsed, IEntity pItem);

	public boolean isFinished();

	public void reset();
}
