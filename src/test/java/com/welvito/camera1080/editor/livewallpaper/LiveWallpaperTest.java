/*
 * Runs the live wallpaper service under Robolectric and checks its scene. Layer 0 holds the image
 * named by the "keyBg" preference, fitted to the screen height and panned with the launcher
 * offset. Layer 1 starts with twenty children and gains shooting stars on a timer and a star from
 * touch moves. Each test first calls start, which stores the preference, builds the service and
 * shows its engine. The other helpers read the two layers back from the service's scene, and ticks
 * pushes the main looper's clock forward so timed work runs without real waiting.
 */
package com.welvito.camera1080.editor.livewallpaper;

import static com.welvito.camera1080.editor.TestSupport.writePng;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import gioi.developer.mylib.SharePref;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	MainLiveWallpaperService service;
	WallpaperService.Engine engine;

	/** Starts the wallpaper as Android does, with "keyBg" naming the image, and shows it. */
	void start(String keyBg) {
		// The preference is stored before the service exists, so the engine's first showing
		// already reads it; an empty value leaves layer 0 without a sprite.
		new SharePref(RuntimeEnvironment.getApplication()).set("keyBg", keyBg);
		service = Robolectric.setupService(MainLiveWallpaperService.class);
		engine = service.onCreateEngine();
		engine.onVisibilityChanged(true);
	}

	/**
	 * The scene's first child holds the background sprite and its second the star layer; both are
	 * cast to Entity so their children can be counted and indexed.
	 */
	Entity background() {
		return (Entity) service.getmScene().getChildByIndex(0);
	}

	Entity top() {
		return (Entity) service.getmScene().getChildByIndex(1);
	}

	static void ticks(long millis) {
		// Advances the paused main looper's clock by the span and runs each task that falls due in
		// it, so timer-driven work fires without sleeping.
		shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
	}

	@Test
	public void backgroundFitsTheScreenHeightAndPansWithTheOffset() throws Exception {
		start(writePng(folder.newFile("bg.png"), 400, 200).getAbsolutePath());
		assertEquals(1, background().getChildCount());
		Sprite sprite = (Sprite) background().getChildByIndex(0);
		// A 400 x 200 image fitted to the 800-pixel screen height is scaled by 4, to 1600 x 800.
		assertEquals(1600, sprite.getWidth(), 0);
		assertEquals(800, sprite.getHeight(), 0);
		// An x offset of 0.5 must move this same sprite to -560, so an offset change repositions
		// the existing sprite instead of building a new one.
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		assertEquals(-560, sprite.getX(), 0.01);
	}

	@Test
	public void aShootingStarComesEveryFiveSecondsFallsAndGoesWhenItsMoveEnds() {
		start("");
		assertEquals(20, top().getChildCount());
		// Nothing has come by 4.9 s; by 5.05 s the first shooting star sits after the twenty
		// earlier children, at index 20.
		ticks(4900);
		assertEquals(20, top().getChildCount());
		ticks(150);
		assertEquals(21, top().getChildCount());
		Sprite shootingStar = (Sprite) top().getChildByIndex(20);
		assertEquals(100, shootingStar.getHeight(), 0);
		// it starts above the top edge and falls
		float startY = shootingStar.getY();
		assertTrue(startY < 0);
		ticks(950);
		assertTrue(shootingStar.getY() > startY);
		assertFalse(shootingStar.isDisposed());
		// its move takes at most 5 s; the next star has come by then
		ticks(4100);
		assertTrue(shootingStar.isDisposed());
		assertEquals(21, top().getChildCount());
	}

	@Test
	public void emptyKeyBgLoadsNoBackground() {
		start("");
		assertEquals(0, background().getChildCount());
	}

	@Test
	public void aChangedImageReplacesTheBackgroundOnResume() throws Exception {
		start(writePng(folder.newFile("first.png"), 400, 200).getAbsolutePath());
		Sprite first = (Sprite) background().getChildByIndex(0);
		new SharePref(service).set("keyBg", writePng(folder.newFile("second.png"), 200, 400).getAbsolutePath());
		// Hiding and then showing the engine is how a resume arrives; the short tick lets the
		// replacement work queued on the main looper run.
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		ticks(100);
		assertTrue(first.isDisposed());
		assertEquals(1, background().getChildCount());
		Sprite second = (Sprite) background().getChildByIndex(0);
		// The 200 x 400 image fits the same height by doubling, to 400 x 800, and the first sprite
		// is disposed rather than kept beside it.
		assertEquals(400, second.getWidth(), 0);
		assertEquals(800, second.getHeight(), 0);
	}

	@Test
	public void touchMovesAddAStar() {
		start("");
		// One down followed by eleven one-pixel moves must add exactly one star, and it is placed
		// at the down point.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
		for (int i = 0; i < 11; i++) {
			engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100 + i, 200, 0));
		}
		assertEquals(21, top().getChildCount());
		Sprite star = (Sprite) top().getChildByIndex(20);
		assertEquals(100, star.getX(), 0);
		assertEquals(200, star.getY(), 0);
	}
}
