/*
 * Stand-in for part of AndEngine, a game engine and renderer that no registry serves: it draws
 * nothing and keeps only what the live wallpaper calls.
 */
package org.andengine.opengl.vbo;

/**
 * Holds the GPU buffers of the shapes; nothing is drawn here, so it holds none.
 */
public class VertexBufferObjectManager {
}
