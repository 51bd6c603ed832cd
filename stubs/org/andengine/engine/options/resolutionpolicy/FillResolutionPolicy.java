/*
 * Stand-in for part of AndEngine, a game engine and renderer that no registry serves: it draws
 * nothing and keeps only what the live wallpaper calls.
 */
package org.andengine.engine.options.resolutionpolicy;

/**
 * Stretches the camera over the whole surface.
 */
public class FillResolutionPolicy implements IResolutionPolicy {
}
