/*
 * Stand-in for part of AndEngine, a game engine and renderer that no registry serves: it draws
 * nothing and keeps only what the live wallpaper calls.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * While it runs, a tick on the main Looper runs the runnables handed to runOnUpdateThread, then
 * updates the scene tree by the seconds elapsed since the last tick.
 */
public class Engine {
	public static class EngineLock extends ReentrantLock {
	}

	static final long TICK_MILLIS = 16;

	final EngineLock mEngineLock = new EngineLock();
	final TextureManager mTextureManager = new TextureManager();
	final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	final Handler mHandler = new Handler(Looper.getMainLooper());
	Scene mScene;
	boolean mRunning;
	long mLastTick;

	final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			onUpdate((now - mLastTick) / 1000f);
			mLastTick = now;
			mHandler.postDelayed(this, TICK_MILLIS);
		}
	};

	public Engine(EngineOptions pEngineOptions) {
	}

	public void start() {
		mRunning = true;
		mLastTick = SystemClock.uptimeMillis();
		mHandler.postDelayed(mTick, TICK_MILLIS);
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public boolean isRunning() {
		return mRunning;
	}

	void onUpdate(float pSecondsElapsed) {
		ArrayList<Runnable> runnables;
		synchronized (mUpdateThreadRunnables) {
			runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
			mUpdateThreadRunnables.clear();
		}
		mEngineLock.lock();
		try {
			for (Runnable runnable : runnables) {
				runnable.run();
			}
			if (mScene != null) {
				mScene.onUpdate(pSecondsElapsed);
			}
		} finally {
			mEngineLock.unlock();
		}
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		synchronized (mUpdateThreadRunnables) {
			mUpdateThreadRunnables.add(pRunnable);
		}
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public Scene getScene() {
		return mScene;
	}

	public EngineLock getEngineLock() {
		return mEngineLock;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}
}
