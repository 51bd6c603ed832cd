/*
 * Stand-in for part of AndEngine, a game engine and renderer that no registry serves: it draws
 * nothing and keeps only what the live wallpaper calls.
 */
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	final MotionEvent mMotionEvent;

	public TouchEvent(MotionEvent pMotionEvent) {
		mMotionEvent = pMotionEvent;
	}

	public MotionEvent getMotionEvent() {
		return mMotionEvent;
	}
}
