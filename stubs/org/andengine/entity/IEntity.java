/*
 * Stand-in for part of AndEngine, a game engine and renderer that no registry serves: it draws
 * nothing and keeps only what the live wallpaper calls.
 */
package org.andengine.entity;

/**
 * What a modifier changes on the entity it runs on.
 */
public interface IEntity {
	public void setPosition(float pX, float pY);

	public void setRotation(float pRotation);
}
