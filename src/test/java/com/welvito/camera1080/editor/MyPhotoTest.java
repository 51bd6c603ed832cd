/*
 * Robolectric tests of the photo screen and the splash before it. Each test gets a fresh temporary
 * folder as Config.PATH_FILE_ROOT, holding a 300x100 and a 100x300 PNG. A test opens MainActivity,
 * finds cells by the path in their image's tag and taps them to reach the photo dialog. It then
 * checks the intents started, the files left, the preferences written and the toasts. Work done
 * off the main thread is awaited with waitUntil, and the image loader is destroyed after each test
 * so the next test starts it anew.
 */
package com.welvito.camera1080.editor;

import static com.welvito.camera1080.editor.TestSupport.waitUntil;
import static com.welvito.camera1080.editor.TestSupport.writePng;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welvito.camera1080.editor.livewallpaper.MainLiveWallpaperService;
import com.welvito.camera1080.editor.myphoto.Config;
import com.welvito.camera1080.editor.myphoto.DialogSave;

import gioi.developer.mylib.SharePref;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyPhotoTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	File wide, tall;

	@Before
	public void setUp() throws Exception {
		// Set before any activity is opened, since MainActivity reads it in onCreate.
		Config.PATH_FILE_ROOT = folder.getRoot().getAbsolutePath() + "/";
		wide = writePng(new File(folder.getRoot(), "a_wide.png"), 300, 100);
		tall = writePng(new File(folder.getRoot(), "b_tall.png"), 100, 300);
	}

	@After
	public void tearDown() {
		// The loader is a single instance for the whole run; it is destroyed only when a test got
		// as far as initialising it.
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
	}

	MainActivity open() {
		// setup runs the lifecycle through resume and makes the window visible, so the grid's
		// cells already exist as children.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static GridView grid(MainActivity activity) {
		return (GridView) activity.findViewById(R.id.gridView);
	}

	/** The grid's cell of the file. */
	static View cell(MainActivity activity, File file) {
		GridView grid = grid(activity);
		for (int i = 0; i < grid.getChildCount(); i++) {
			// Matches the file's absolute path against the tag of the cell's image view; a file
			// with no laid-out cell fails the test.
			if (file.getAbsolutePath().equals(grid.getChildAt(i).findViewById(R.id.image).getTag())) {
				return grid.getChildAt(i);
			}
		}
		throw new AssertionError("no cell of " + file);
	}

	/** Taps the file's cell and gives the photo dialog it opens. */
	static Dialog tapCell(MainActivity activity, File file) {
		cell(activity, file).performClick();
		// This is the latest dialog shown anywhere, which after the click is the one the cell
		// opened. When the tap opens none, an earlier dialog or null comes back.
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void splashOpensMyPhotoAfterThreeSecondsAndFinishes() {
		FistActivity splash = Robolectric.buildActivity(FistActivity.class).setup().get();
		// At 2.9 s the splash has started nothing; 100 ms more reaches 3 s, and by then it has.
		shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void gridShowsOneCellPerFile() {
		MainActivity activity = open();
		assertEquals(2, grid(activity).getCount());
		// Both counts at 2 means both files are listed and both cells are laid out.
		assertEquals(2, grid(activity).getChildCount());
		assertNotSame(cell(activity, wide), cell(activity, tall));
	}

	@Test
	public void thumbnailKeepsTheCentredSquareOfWideAndTallImages() throws Exception {
		final GridView grid = grid(open());
		for (int i = 0; i < 2; i++) {
			final ImageView image = (ImageView) grid.getChildAt(i).findViewById(R.id.image);
			waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					return image.getDrawable() instanceof BitmapDrawable;
				}
			});
			Bitmap thumbnail = ((BitmapDrawable) image.getDrawable()).getBitmap();
			// Both a 300x100 and a 100x300 source give a 100x100 thumbnail. For the wide file the
			// centred square is source columns 100 to 199, so thumbnail pixel 0,0 comes from
			// source pixel 100,0. Both corners must be green for either source.
			assertEquals(100, thumbnail.getWidth());
			assertEquals(100, thumbnail.getHeight());
			assertEquals(Color.GREEN, thumbnail.getPixel(0, 0));
			assertEquals(Color.GREEN, thumbnail.getPixel(99, 99));
		}
	}

	@Test
	public void emptyFolderToasts() {
		// Removed before the activity opens, so its scan finds nothing.
		wide.delete();
		tall.delete();
		assertEquals(0, grid(open()).getCount());
		assertEquals("My Photo is empty!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void photoDialogShowsTheTappedPhotoScaledToThreeQuartersOfTheScreen() throws Exception {
		File big = writePng(new File(folder.getRoot(), "c_big.png"), 600, 300);
		MainActivity activity = open();
		Dialog dialog = tapCell(activity, big);
		assertEquals("SHOW", ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
		assertEquals(View.GONE, dialog.findViewById(R.id.txtPathSave).getVisibility());
		Bitmap preview = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.imgPhotoSave)).getDrawable()).getBitmap();
		// 360 is three quarters of a 480-pixel-wide screen; the 600x300 photo keeps its 2:1 ratio,
		// so a width of 360 gives a height of 180.
		assertEquals(360, preview.getWidth());
		assertEquals(180, preview.getHeight());
		// narrower than 3/4 of the screen: kept as it is
		preview = ((BitmapDrawable) ((ImageView) new DialogSave(activity, wide.getAbsolutePath(), "SHARE").findViewById(R.id.imgPhotoSave)).getDrawable()).getBitmap();
		// 300 is under the 360 limit, so the width and height stay 300 and 100.
		assertEquals(300, preview.getWidth());
		assertEquals(100, preview.getHeight());
		assertTrue(big.exists());
	}

	@Test
	public void shareStartsAChooserWithTheImageAndText() {
		MainActivity activity = open();
		tapCell(activity, wide).findViewById(R.id.btnShare).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent in its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(wide), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// The shared text ends with the app's package as a store id.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.welvito.camera1080.editor"));
	}

	@Test
	public void cropSavesASquarePngAndShowsItInShareMode() throws Exception {
		MainActivity activity = open();
		tapCell(activity, wide).findViewById(R.id.btnCrop).performClick();
		Dialog crop = ShadowDialog.getLatestDialog();
		// Runs whatever the crop dialog has posted to the main looper before its buttons are
		// checked.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		// Save stays hidden until a crop has been made.
		assertEquals(View.GONE, crop.findViewById(R.id.btnSave).getVisibility());
		// CropImageView sets its own size in its first layout and asks for another, in which its
		// children take that size; Robolectric lays out once, so the second layout is asked again
		crop.findViewById(R.id.CropImageView).requestLayout();
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		// Crop is pressed before Save, which is hidden until then.
		crop.findViewById(R.id.btnCrop).performClick();
		crop.findViewById(R.id.btnSave).performClick();

		// Saved crops are named with the app's package at the start and .png at the end; exactly
		// one must be written.
		File[] saved = folder.getRoot().listFiles((dir, name) -> name.startsWith("com.welvito.camera1080.editor") && name.endsWith(".png"));
		assertEquals(1, saved.length);
		Bitmap png = BitmapFactory.decodeFile(saved[0].getAbsolutePath());
		assertEquals(png.getWidth(), png.getHeight());
		assertEquals(Color.GREEN, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
		Dialog shown = ShadowDialog.getLatestDialog();
		// Saving leaves a DialogSave in share mode on top, with the saved path shown.
		assertTrue(shown instanceof DialogSave);
		assertEquals("SHARE", ((TextView) shown.findViewById(R.id.txtTitle)).getText().toString());
		assertEquals(View.VISIBLE, shown.findViewById(R.id.txtPathSave).getVisibility());
	}

	@Test
	public void cropOfAFileThatIsNoPhotoOpensNoCropDialog() throws Exception {
		// A file that is not an image still gets a grid cell, since tapCell finds one for it.
		File text = new File(folder.getRoot(), "c_note.txt");
		Files.write(text.toPath(), "no photo".getBytes("UTF-8"));
		Dialog dialog = tapCell(open(), text);
		dialog.findViewById(R.id.btnCrop).performClick();
		// No crop dialog opened: the photo dialog is still the latest, and a toast says why.
		assertSame(dialog, ShadowDialog.getLatestDialog());
		assertEquals("This file is not a photo!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void editHandsThePhotoToTheEditor() {
		MainActivity activity = open();
		tapCell(activity, tall).findViewById(R.id.btnEdit).performClick();
		Intent edit = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, edit.getAction());
		assertEquals(Uri.fromFile(tall), edit.getData());
		assertEquals("image/*", edit.getType());
	}

	@Test
	public void setLiveWallpaperStoresThePathAndOpensTheChooser() {
		MainActivity activity = open();
		tapCell(activity, tall).findViewById(R.id.btnSetLiveWallpaper).performClick();
		// The path is stored under keyBg before the chooser opens, so the wallpaper service can
		// read it.
		assertEquals(tall.getAbsolutePath(), new SharePref(RuntimeEnvironment.getApplication()).getString("keyBg", ""));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		ComponentName service = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		assertEquals(MainLiveWallpaperService.class.getName(), service.getClassName());
	}

	@Test
	public void deleteConfirmedRemovesTheFileAndItsCell() throws Exception {
		final MainActivity activity = open();
		tapCell(activity, wide).findViewById(R.id.btnDelete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
		// The file goes and the grid shrinks after the click returns, so both are awaited.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !wide.exists() && grid(activity).getChildCount() == 1;
			}
		});
		assertTrue(tall.exists());
	}

	@Test
	public void multiDeleteRemovesTheSelectedFilesAndRebuildsTheGrid() throws Exception {
		final File third = writePng(new File(folder.getRoot(), "c_third.png"), 50, 50);
		final MainActivity activity = open();
		View trash = activity.findViewById(R.id.image_trash);
		// The trash button stays hidden until a long click starts selecting.
		assertEquals(View.GONE, trash.getVisibility());
		cell(activity, wide).performLongClick();
		assertEquals(View.VISIBLE, trash.getVisibility());
		assertEquals(View.VISIBLE, cell(activity, wide).findViewById(R.id.image_tick).getVisibility());
		// while selecting, a tap toggles the cell instead of opening the photo dialog
		cell(activity, third).performClick();
		// No dialog has been shown in this test yet, so null proves the tap opened none.
		assertNull(ShadowDialog.getLatestDialog());
		// A second tap unselects the third file, leaving wide and tall selected for delete.
		cell(activity, third).performClick();
		cell(activity, tall).performClick();

		trash.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
		// Confirming runs deleteListFile. The files go in the background, then the fragment is
		// detached and attached to rebuild the grid, and the trash button is hidden.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !wide.exists() && !tall.exists() && grid(activity).getChildCount() == 1;
			}
		});
		assertTrue(third.exists());
		assertEquals(third.getAbsolutePath(), grid(activity).getChildAt(0).findViewById(R.id.image).getTag());
		assertEquals(View.GONE, trash.getVisibility());
	}

	@Test
	public void recreatedMyPhotoShowsAndDeletesThroughTheRestoredGrid() throws Exception {
		// recreate destroys and rebuilds the activity with saved state, so the fragment is the one
		// the fragment manager restored; the selection and the delete must still reach its
		// adapter.
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
		cell(activity, wide).performLongClick();
		activity.findViewById(R.id.image_trash).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !wide.exists() && grid(activity).getChildCount() == 1;
			}
		});
	}

	@Test
	public void imageQualityPicksTheSize() {
		// initialize comes before getInstance is used.
		MySharedPreferences.initialize(RuntimeEnvironment.getApplication());
		// 1920 with no quality chosen, and 2592 once high quality is set.
		assertEquals(1920, Utils.getImageSize());
		MySharedPreferences.getInstance().setImageQuality(MyConstants.HIGHT_QUALITY);
		assertEquals(2592, Utils.getImageSize());
	}
}
