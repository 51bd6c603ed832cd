/*
 * Stand-in for part of AndEngine, a game engine and renderer that no registry serves: it draws
 * nothing and keeps only what the live wallpaper calls.
 */
package org.andengine.engine.options.resolutionpolicy;

/**
 * How the camera is fitted to the surface; nothing is drawn here, so it only marks the choice.
 */
public interface IResolutionPolicy {
}
