/*
 * Stand-in for part of AndEngine, a game engine and renderer that no registry serves: it draws
 * nothing and keeps only what the live wallpaper calls.
 */
package org.andengine.engine.camera;

/**
 * The part of the scene that is shown; nothing is drawn here, so its bounds are not kept.
 */
public class Camera {
	public Camera(float pX, float pY, float pWidth, float pHeight) {
	}
}
