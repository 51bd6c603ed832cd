/*
 * Stand-in for part of AndEngine, a game engine and renderer that no registry serves: it draws
 * nothing and keeps only what the live wallpaper calls.
 */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	public void onTimePassed(TimerHandler pTimerHandler);
}
