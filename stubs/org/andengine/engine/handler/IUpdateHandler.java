/*
 * Stand-in for part of AndEngine, a game engine and renderer that no registry serves: it draws
 * nothing and keeps only what the live wallpaper calls.
 */
package org.andengine.engine.handler;

/**
 * Called by its entity on every engine tick.
 */
public interface IUpdateHandler {
	public void onUpdate(float pSecondsElapsed);
}
