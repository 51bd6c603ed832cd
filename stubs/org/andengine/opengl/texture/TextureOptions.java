/*
 * Stand-in for part of AndEngine, a game engine and renderer that no registry serves: it draws
 * nothing and keeps only what the live wallpaper calls.
 */
package org.andengine.opengl.texture;

/**
 * How a texture is sampled when it is drawn.
 */
public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
}
