/*
 * Stand-in for part of AndEngine, a game engine and renderer that no registry serves: it draws
 * nothing and keeps only what the live wallpaper calls.
 */
package org.andengine.util.color;

/**
 * A shape's tint; nothing is drawn here, so it holds no values.
 */
public class Color {
	public static final Color WHITE = new Color();
	public static final Color TRANSPARENT = new Color();
}
