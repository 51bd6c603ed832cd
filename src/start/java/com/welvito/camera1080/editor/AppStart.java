/*
 * start splits app.args on whitespace and hands off to one of three runners. Each runner builds a
 * component through Robolectric, moves the main looper on by hand so delayed and posted work runs,
 * and prints what results; photos also writes a screenshot under target. The photo and more-apps
 * runners wait for icons that load in other threads. They poll with countImages and bitmap, idling
 * the looper between polls so results posted back get delivered.
 */
package com.welvito.camera1080.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.welvito.camera1080.editor.livewallpaper.MainLiveWallpaperService;
import com.welvito.camera1080.editor.myphoto.Config;

import gioi.developer.mylib.MyLibActionBarActivity;
import gioi.developer.mylib.SharePref;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import moreapps.MoreAppsServer;

import org.andengine.entity.Entity;
import org.andengine.entity.shape.RectangularShape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: runs the app in Robolectric, its host here, and prints what it
 * shows. Arguments come in the system property app.args: a photo folder (the default),
 * "wallpaper IMAGE", or "mylib". It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// An unset property gives one empty argument, which falls through to the photos branch and
		// its default folder target/photos.
		String[] args = System.getProperty("app.args", "").trim().split("\\s+");
		if (args[0].equals("wallpaper")) {
			wallpaper(new File(args[1]).getAbsolutePath());
		} else if (args[0].equals("mylib")) {
			mylib();
		} else {
			photos(new File(args[0].isEmpty() ? "target/photos" : args[0]).getAbsolutePath());
		}
	}

	void photos(String folder) throws Exception {
		// Set before MainActivity is built, since its onCreate creates this folder and the grid
		// lists the files in it.
		Config.PATH_FILE_ROOT = folder + "/";
		// As a phone's launcher does: the MAIN/LAUNCHER activity of the manifest
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The first matching activity is taken; get(0) throws when the manifest declares none.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
		System.out.println("Launcher activity: " + launcher.activityInfo.name);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
		Activity splash = Robolectric.buildActivity(launcherClass, launch).setup().get();
		// Moves the looper's clock 3 s on, so work the splash scheduled for that time runs.
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		// MainActivity is built below from the very intent the splash sent.
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("After 3 s it opens " + next.getComponent().getClassName() + "; splash finishing: " + splash.isFinishing());

		Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		GridView grid = (GridView) main.findViewById(R.id.gridView);
		// The thumbnails load in the image loader's threads
		for (int i = 0; i < 100 && countImages(grid, R.id.image) < grid.getChildCount(); i++) {
			// The wait is at most 100 polls of 50 ms, about 5 s. It stops early once every
			// laid-out cell shows a bitmap, and goes on either way.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// getCount counts adapter items, while the loop below covers only the cells laid out as
		// children.
		System.out.println("My Photo grid of " + folder + ": " + grid.getCount() + " cells, " + grid.getNumColumns() + " a row");
		for (int i = 0; i < grid.getChildCount(); i++) {
			ImageView image = (ImageView) grid.getChildAt(i).findViewById(R.id.image);
			Bitmap thumbnail = bitmap(image);
			// The image's tag holds the file's path.
			System.out.println("  cell " + i + ": " + image.getTag() + (thumbnail == null ? "" : ", thumbnail " + thumbnail.getWidth() + "x" + thumbnail.getHeight()));
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
		View window = main.getWindow().getDecorView();
		// Sized to the decor view as setup laid it out; draw then paints the whole view tree into
		// it.
		Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screenshot));
		File png = new File("target/start-screenshot.png");
		FileOutputStream out = new FileOutputStream(png);
		screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	/** How many of the group's cells show a loaded image in their view of that id. */
	static int countImages(ViewGroup cells, int id) {
		int count = 0;
		for (int i = 0; i < cells.getChildCount(); i++) {
			if (bitmap((ImageView) cells.getChildAt(i).findViewById(id)) != null) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Null when nothing is shown yet or the drawable holds no bitmap.
	 */
	static Bitmap bitmap(ImageView image) {
		return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
	}

	void wallpaper(String image) {
		// Written before the service is created, since the wallpaper reads keyBg back.
		new SharePref(RuntimeEnvironment.getApplication()).set("keyBg", image);
		MainLiveWallpaperService service = Robolectric.setupService(MainLiveWallpaperService.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onVisibilityChanged(true);
		// An x offset of 0.5 with a step of 0.25 is the middle of five home-screen pages.
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		// Six seconds of looper time let timed work posted to the main looper run before the scene
		// is printed.
		shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
		System.out.println("Live wallpaper on " + image + " after 6 s, home-screen offset 0.5:");
		print(service.getmScene(), "  ");
	}

	/**
	 * Prints a tree with one line per entity, each level indented two spaces more; only
	 * rectangular shapes get a size.
	 */
	static void print(Entity entity, String indent) {
		String size = entity instanceof RectangularShape ? " " + ((RectangularShape) entity).getWidth() + "x" + ((RectangularShape) entity).getHeight() : "";
		System.out.println(indent + entity.getClass().getSimpleName() + size + " at " + entity.getX() + "," + entity.getY() + ", " + entity.getChildCount() + " children");
		int shown = 0;
		// At most three children are printed per level: with five, three are printed and the line
		// below reports 2 more.
		for (int i = 0; i < entity.getChildCount() && shown < 3; i++, shown++) {
			print((Entity) entity.getChildByIndex(i), indent + "  ");
		}
		if (entity.getChildCount() > shown) {
			System.out.println(indent + "  ... " + (entity.getChildCount() - shown) + " more");
		}
	}

	/** The bundled library's example: a small activity of its own that lists the more apps. */
	public static class ExampleActivity extends MyLibActionBarActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			LinearLayout list = new LinearLayout(this);
			list.setOrientation(LinearLayout.VERTICAL);
			// The same id is handed to addListMyApp below and used by mylib to find this layout.
			list.setId(1);
			setContentView(list);
			addListMyApp(1, true, true);
		}
	}

	void mylib() throws Exception {
		// Port 0 lets the system choose a free port, which is read back from getAddress for the
		// proxy setting.
		HttpServer server = MoreAppsServer.start(0, new File("stubs/moreapps/apps.json"), new File("stubs/moreapps/updates.json"));
		// These standard Java properties send plain-HTTP URL connections through the local server,
		// whatever host they name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		System.out.println("More-apps stand-in server on " + server.getAddress());
		try {
			Activity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
			LinearLayout list = (LinearLayout) activity.findViewById(1);
			// The list, the update dialog and the icons (in the image loader's threads) come in the background
			for (int i = 0; i < 100 && (list.getChildCount() == 0 || ShadowAlertDialog.getLatestAlertDialog() == null
					|| countImages(list, gioi.developer.mylib.R.id.imageView) < list.getChildCount()); i++) {
				// Polling stops once rows exist, an alert dialog has shown and every row has an
				// icon, or after 100 rounds of 50 ms.
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			System.out.println("addListMyApp listed " + list.getChildCount() + " apps:");
			for (int i = 0; i < list.getChildCount(); i++) {
				Bitmap icon = bitmap((ImageView) list.getChildAt(i).findViewById(gioi.developer.mylib.R.id.imageView));
				System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(gioi.developer.mylib.R.id.textView)).getText()
						+ (icon == null ? ", no icon" : ", icon " + icon.getWidth() + "x" + icon.getHeight()));
			}
			// Null when no alert dialog showed within the wait.
			AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
			if (update != null) {
				System.out.println("Update dialog: " + shadowOf(update).getTitle() + " / " + shadowOf(update).getMessage() + " ["
						+ update.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
						+ update.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
			}
		} finally {
			// In finally, so the server stops even when the activity fails; a delay of 0 means no
			// wait for open exchanges.
			server.stop(0);
		}
	}
}
