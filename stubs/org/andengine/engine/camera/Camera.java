/*
 * Stand-in for part of AndEngine, a game engine and renderer that no registry serves: it draws
 * nothing and keeps only what the live wallpaper calls.
 */
package org.andengine.engine.camera;

/**
 * The part of the scene that is shown.
 */
public class Camera {
	final float mX, mY, mWidth, mHeight;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}
}
