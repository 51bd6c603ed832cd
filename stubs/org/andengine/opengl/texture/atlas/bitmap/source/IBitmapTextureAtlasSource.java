/*
 * Stand-in for part of AndEngine, a game engine and renderer that no registry serves: it draws
 * nothing and keeps only what the live wallpaper calls.
 */
package org.andengine.opengl.texture.atlas.bitmap.source;

/**
 * An image with its size and its place in an atlas.
 */
public interface IBitmapTextureAtlasSource {
	public int getTextureWidth();

	public int getTextureHeight();

	public void setTexturePosition(int pX, int pY);
}
