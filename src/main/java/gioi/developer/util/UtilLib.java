package gioi.developer.util;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import java.io.File;
import java.util.Random;

/**
 * Small helpers shared by the app and the bundled library.
 */
public class UtilLib {
	static Random mRandom = new Random();

	/**
	 * A random whole number from min to max, both included; the bounds may come in either order.
	 */
	public static int getRandomIndex(int min, int max) {
		return Math.min(min, max) + mRandom.nextInt(Math.abs(max - min) + 1);
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static Bitmap getResizedBitmap(Bitmap bitmap, int newHeight, int newWidth) {
		return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
	}

	public static void shareImageAndText(Activity activity, String path, String packageName, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(intent, "Share"));
	}

	/**
	 * Opens the system's live wallpaper chooser on the given wallpaper service.
	 */
	public static void nextChoseLiveWallpaper(Activity activity, Class<?> serviceClass) {
		Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, serviceClass));
		activity.startActivity(intent);
	}

	public static boolean haveNetworkConnection(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean appInstalledOrNot(String packageName, Context context) {
		return getVersionCode(context, packageName) != -1;
	}

	public static void actionView(Context context, String link) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Opens the store page of the package.
	 */
	public static void showDetailApp(Context context, String packageName) {
		actionView(context, "market://details?id=" + packageName);
	}

	/**
	 * The installed version code of the package, or -1 when it is not installed.
	 */
	public static int getVersionCode(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return -1;
		}
	}
}
