/*
 * Drives the library's activity base class through HostActivity under Robolectric, checking its
 * app lists, banner, update dialog, more-apps dialogs, background tasks and ads against a local
 * HTTP server. Before each test, setUp starts that server from the JSON files under stubs/moreapps
 * and points the JVM's HTTP proxy at it, so the library's own URLs reach it. A test that needs
 * other data writes its own files and calls serve again. Work the library does off the main thread
 * is awaited with waitUntil, which polls while idling the main looper. tearDown stops the server,
 * clears the proxy and destroys the shared image loader, so no state carries into the next test.
 */
package gioi.developer.mylib;

import static com.welvito.camera1080.editor.TestSupport.waitUntil;
import static com.welvito.camera1080.editor.TestSupport.writePng;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import moreapps.MoreAppsServer;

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

@RunWith(RobolectricTestRunner.class)
public class MyLibTest {
	/**
	 * The data array of this file holds three apps: Tiny Notes, Sky Puzzle and Frame Studio, going
	 * by the assertions. Installing one of them leaves two.
	 */
	static final File APPS = new File("stubs/moreapps/apps.json");
	static final File UPDATES = new File("stubs/moreapps/updates.json");
	/**
	 * View ids that HostActivity gives its three containers, so both the tests and the library
	 * calls can find them with findViewById.
	 */
	static final int LIST = 1, BANNER = 2, ADMOB = 3;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	HttpServer server;

	/** A caller's activity: a list, a banner and an ad container. */
	public static class HostActivity extends MyLibActionBarActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			LinearLayout root = new LinearLayout(this);
			root.setOrientation(LinearLayout.VERTICAL);
			LinearLayout list = new LinearLayout(this);
			list.setId(LIST);
			root.addView(list);
			ImageView banner = new ImageView(this);
			banner.setId(BANNER);
			root.addView(banner);
			LinearLayout admob = new LinearLayout(this);
			admob.setId(ADMOB);
			// A fixed height of 100 pixels lets adsFailQuietly see the container collapse to 0
			// when the ad fails.
			root.addView(admob, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100));
			setContentView(root);
		}
	}

	/** Serves the files on the more-apps stand-in and points the app's HTTP at it. */
	void serve(File apps, File updates) throws Exception {
		// Stopping the earlier server lets a test replace the files setUp served; port 0 takes a
		// free port, which the proxy setting then carries.
		if (server != null) {
			server.stop(0);
		}
		server = MoreAppsServer.start(0, apps, updates);
		// The library's requests keep their usual host names, but the JVM's HTTP proxy settings
		// send them to the loopback server, which answers by path.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	@Before
	public void setUp() throws Exception {
		serve(APPS, UPDATES);
	}

	@After
	public void tearDown() {
		// The proxy properties are JVM-wide, so leaving them set would route later tests' HTTP to
		// a stopped server.
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		// The image loader is a process-wide singleton; destroying it when some test initialised
		// it makes the next test initialise it afresh.
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
	}

	static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		// Registering the package with Robolectric's package manager is what makes the library
		// treat that app as installed and leave it out.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	static HostActivity start() {
		// setup runs create, start and resume, so work the library begins in those callbacks, such
		// as the update check, is already under way when this returns.
		return Robolectric.buildActivity(HostActivity.class).setup().get();
	}

	static List<String> names(LinearLayout list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Each row the library adds carries its app's title in R.id.textView.
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.textView)).getText().toString());
		}
		return names;
	}

	static void waitForChildren(final LinearLayout list) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The rows arrive later, off the main thread, so the test polls until the first
				// one appears.
				return list.getChildCount() > 0;
			}
		});
	}

	static List<AlertDialog> alertDialogs() {
		List<AlertDialog> alerts = new ArrayList<AlertDialog>();
		// Other dialogs the library shows are filtered out, so only alerts are counted.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog) {
				alerts.add((AlertDialog) dialog);
			}
		}
		return alerts;
	}

	static void waitForAlerts(final int count) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for an exact count, so a count that overshoots never matches and times
				// out.
				return alertDialogs().size() == count;
			}
		});
	}

	@Test
	public void addListMyAppListsTheServedAppsLessAnInstalledOneAndCachesThem() throws Exception {
		// Tiny Notes is installed, so of the three served apps only the other two get rows.
		install("com.example.tinynotes");
		HostActivity activity = start();
		LinearLayout list = (LinearLayout) activity.findViewById(LIST);
		activity.addListMyApp(LIST, true, true);
		waitForChildren(list);
		assertEquals(List.of("Sky Puzzle", "Frame Studio"), names(list));
		// The downloaded list is also kept in preferences under data_ShowDialogApp, the cache that
		// the more-apps dialogs read.
		assertTrue(new MySharedPreferences(activity).get("data_ShowDialogApp", "").contains("Frame Studio"));
		// no link: the tap opens the store page
		list.getChildAt(0).findViewById(R.id.view_click_lib).performClick();
		assertEquals("market://details?id=com.example.skypuzzle", shadowOf(activity).getNextStartedActivity().getDataString());
		// Frame Studio has a click link, so its row opens that link instead of the store page.
		list.getChildAt(1).findViewById(R.id.view_click_lib).performClick();
		assertEquals("http://moreapps.example/go/framestudio", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void addListOtherAppListsTheServedAppsLessAnInstalledOne() throws Exception {
		install("com.example.skypuzzle");
		HostActivity activity = start();
		LinearLayout list = (LinearLayout) activity.findViewById(LIST);
		activity.addListOtherApp(LIST, true, true);
		waitForChildren(list);
		assertEquals(List.of("Tiny Notes", "Frame Studio"), names(list));
	}

	@Test
	public void addAdBannerShowsTheFirstAppNotInstalledAndATapOpensIt() throws Exception {
		// At 20 x 20 the PNG is square, so writePng makes it all green; a green centre then shows
		// the icon itself was loaded.
		File icon = writePng(folder.newFile("icon.png"), 20, 20);
		File apps = folder.newFile("apps.json");
		// Three apps: the first is installed and skipped, the second has an icon read through a
		// file URL and a click link, and the third is not shown.
		Files.write(apps.toPath(), ("{\"data\": [" //
				+ "{\"packagename\": \"com.example.installed\", \"url_image\": \"\", \"url_click\": \"\"}," //
				+ "{\"packagename\": \"com.example.first\", \"url_image\": \"file://" + icon.getAbsolutePath() + "\", \"url_click\": \"http://moreapps.example/go/first\"}," //
				+ "{\"packagename\": \"com.example.second\", \"url_image\": \"\", \"url_click\": \"\"}]}").getBytes("UTF-8"));
		serve(apps, UPDATES);
		install("com.example.installed");
		HostActivity activity = start();
		final ImageView banner = (ImageView) activity.findViewById(BANNER);
		activity.addAdBanner(BANNER);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return banner.getDrawable() instanceof BitmapDrawable;
			}
		});
		Bitmap shown = ((BitmapDrawable) banner.getDrawable()).getBitmap();
		assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
		banner.performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://moreapps.example/go/first", view.getDataString());
	}

	@Test
	public void updateCheckShowsTheDialogOnTheFirstStartAndAgainAfterFiveMore() throws Exception {
		HostActivity first = start();
		waitForAlerts(1);
		AlertDialog update = alertDialogs().get(0);
		// The message and the visible No button mark an update the user may decline.
		assertEquals("A new version of this app is ready. Update it now?", shadowOf(update).getMessage().toString());
		assertEquals(View.VISIBLE, update.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The idle lets any work the click posted run before the started activity is read; Yes
		// opens the store page of the app's own package.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.welvito.camera1080.editor", shadowOf(first).getNextStartedActivity().getDataString());
		// Six more starts: exactly one of them must show the second dialog, and the five between
		// show none.
		for (int i = 0; i < 6; i++) {
			start();
		}
		// the checks run in order, so a check of the five starts between would show first
		waitForAlerts(2);
		// Idling again gives any late dialog the chance to appear, so a count still at 2 shows
		// that no third one came.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, alertDialogs().size());
	}

	@Test
	public void forcedUpdateOffersNoWayToDecline() throws Exception {
		File updates = folder.newFile("updates.json");
		// The record sets isdie to 1, which this test expects to make the update forced.
		Files.write(updates.toPath(), "{\"com.welvito.camera1080.editor\": {\"versionCode\": 1, \"isdie\": 1, \"linkupdate\": \"http://moreapps.example/go/new\"}}".getBytes("UTF-8"));
		serve(APPS, updates);
		start();
		waitForAlerts(1);
		assertEquals(View.GONE, alertDialogs().get(0).getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
	}

	@Test
	public void moreAppDialogsShowTheCachedAppsAndYesFinishes() throws Exception {
		install("com.example.tinynotes");
		HostActivity activity = start();
		MySharedPreferences preferences = new MySharedPreferences(activity);
		// The cache is filled by hand from the served file. A counter of 1 keeps the dialogs from
		// downloading when they are built, since moreAppsAreDownloadedOnceInSixOpenings shows that
		// only a count of 0 downloads.
		preferences.put("data_ShowDialogApp", new String(Files.readAllBytes(APPS.toPath()), "UTF-8"));
		preferences.put("dem_ShowDialogApp", 1);
		MoreAppGrid grid = new MoreAppGrid(activity);
		grid.show();
		// Three cached apps, less the installed Tiny Notes, give 2 grid cells, and the pager below
		// likewise gets 2 pages.
		assertEquals(2, ((GridView) grid.findViewById(R.id.gridview)).getAdapter().getCount());
		MoreAppViewPage pages = new MoreAppViewPage(activity);
		pages.show();
		assertEquals(2, ((ViewPager) pages.findViewById(R.id.view_pager)).getAdapter().getCount());
		// The Yes button of the pages dialog finishes the host activity.
		pages.findViewById(R.id.btn_yes).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreAppPagesTurnOnlyWhileShownAndABrokenCacheHidesThem() throws Exception {
		HostActivity activity = start();
		MySharedPreferences preferences = new MySharedPreferences(activity);
		preferences.put("data_ShowDialogApp", new String(Files.readAllBytes(APPS.toPath()), "UTF-8"));
		preferences.put("dem_ShowDialogApp", 1);
		MoreAppViewPage shown = new MoreAppViewPage(activity);
		shown.show();
		ViewPager shownPages = (ViewPager) shown.findViewById(R.id.view_pager);
		ViewPager neverShownPages = (ViewPager) new MoreAppViewPage(activity).findViewById(R.id.view_pager);
		// After one span of 3.1 s both pagers have turned once. After another 3 s only the shown
		// one turns again, so a pager whose dialog was never shown stops after its first turn.
		shadowOf(Looper.getMainLooper()).idleFor(3100, TimeUnit.MILLISECONDS);
		assertEquals(1, shownPages.getCurrentItem());
		assertEquals(1, neverShownPages.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(3000, TimeUnit.MILLISECONDS);
		assertEquals(2, shownPages.getCurrentItem());
		assertEquals(1, neverShownPages.getCurrentItem());
		// a cache without the data array shows no pages and leaves nothing to turn
		preferences.put("data_ShowDialogApp", "{}");
		MoreAppViewPage broken = new MoreAppViewPage(activity);
		broken.show();
		// The idle gives the broken dialog's timer a full span too, and its pager is still hidden.
		shadowOf(Looper.getMainLooper()).idleFor(3100, TimeUnit.MILLISECONDS);
		assertEquals(View.GONE, broken.findViewById(R.id.view_pager).getVisibility());
	}

	@Test
	public void moreAppsAreDownloadedOnceInSixOpenings() throws Exception {
		final HostActivity activity = start();
		final MySharedPreferences preferences = new MySharedPreferences(activity);
		// Building a grid dialog counts as an opening: with the counter at 0 it downloads, and the
		// counter becomes 1.
		new MoreAppGrid(activity);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return preferences.get("dem_ShowDialogApp", 0) == 1;
			}
		});
		assertTrue(preferences.get("data_ShowDialogApp", "").contains("Sky Puzzle"));
		// Emptying the cache makes any later download visible.
		preferences.put("data_ShowDialogApp", "");
		for (int i = 0; i < 5; i++) {
			new MoreAppGrid(activity);
		}
		// Five more openings cycle the counter back to 0 without fetching, so the cache stays
		// empty.
		assertEquals(0, preferences.get("dem_ShowDialogApp", 0));
		assertEquals("", preferences.get("data_ShowDialogApp", ""));
		// The sixth opening finds the counter at 0 and downloads again.
		new MoreAppGrid(activity);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return preferences.get("data_ShowDialogApp", "").contains("Sky Puzzle");
			}
		});
	}

	@Test
	public void doBackGroundWorksOffTheMainThreadThenCompletesOnItAndACancelBeforeItStartsIsQuiet() throws Exception {
		HostActivity activity = start();
		// The test body runs on Robolectric's main thread, so comparing against this thread tells
		// which thread each callback ran on.
		final Thread main = Thread.currentThread();
		final List<Boolean> onMain = new ArrayList<Boolean>();
		activity.doBackGround(new IDoBackGround() {
			public void onDoBackGround(boolean isCancelled) {
				onMain.add(Thread.currentThread() == main);
			}

			public void onComplelted() {
				onMain.add(Thread.currentThread() == main);
			}
		});
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return onMain.size() == 2;
			}
		});
		// The background step comes first and runs off the main thread; completion comes second
		// and runs on it.
		assertEquals(List.of(false, true), onMain);
		AsyncTaskLoader queued = new AsyncTaskLoader();
		// The executor drops the task, so it never starts; cancelling it and idling must raise
		// nothing, even with null passed to AsyncCallBack.
		queued.executeOnExecutor(command -> {
		}, new AsyncCallBack(null));
		queued.cancel(true);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void adsFailQuietly() {
		HostActivity activity = start();
		LinearLayout admob = (LinearLayout) activity.findViewById(ADMOB);
		activity.addAdmob(ADMOB, "key");
		// The ad request reports its failure through a task posted to the main looper, hence the
		// idle. The ad view stays as the one child, while the failure sets the container's height
		// to 0.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, admob.getChildCount());
		assertEquals(0, admob.getLayoutParams().height);
		// showInterstitial answers INTERSTITIAL_NOT_READY at once, and the activity must then
		// finish.
		activity.showOfferwall();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void getDataGivesNullForAnErrorStatusOrABodyThatIsNoJson() throws Exception {
		// The served apps file's data array holds three entries.
		assertEquals(3, GetData.getData(Config.LINK_NEW_API).getJSONArray("data").length());
		// An unknown package has no record in the updates file, so the server answers 404 and
		// getData gives null.
		assertNull(GetData.getData(Config.LINK_CHECK_UPDATE_VERSION + "?packageName=com.example.unknown"));
		File text = folder.newFile("apps.txt");
		Files.write(text.toPath(), "no json here".getBytes("UTF-8"));
		// Serving plain text at the apps path checks a body that fails to parse, rather than an
		// error status.
		serve(text, UPDATES);
		assertNull(GetData.getData(Config.LINK_NEW_API));
	}
}
