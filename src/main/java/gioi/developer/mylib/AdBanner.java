/*
 * Constructing the banner starts all of its work: it sets up the shared image loader, then an
 * AsyncTask fetches Config.LINK_NEW_API off the main thread through GetData. onPostExecute, back
 * on the main thread, walks the "data" entries and binds the chosen one to the ImageView.
 */
package gioi.developer.mylib;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import gioi.developer.util.UtilLib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the icon of the first app in the server's "data" list that is not installed; a tap opens
 * its link, or its store page when it has none.
 */
public class AdBanner {
	Activity mActivity;
	ImageView mImageView;

	public AdBanner(Activity mActivity, ImageView mImageView) {
		this.mActivity = mActivity;
		this.mImageView = mImageView;
		// Set up before the task starts, so displayImage in onPostExecute finds the loader ready.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mActivity));
		new DownloadData().execute();
	}

	class DownloadData extends AsyncTask<Void, Void, JSONObject> {

		@Override
		protected JSONObject doInBackground(Void... params) {
			return GetData.getData(Config.LINK_NEW_API);
		}

		@Override
		protected void onPostExecute(JSONObject mJsonObject) {
			// GetData gives null on any failure, and the view then stays as it was.
			if (mJsonObject == null) {
				return;
			}
			try {
				JSONArray mArray = mJsonObject.getJSONArray("data");
				for (int i = 0; i < mArray.length(); i++) {
					JSONObject mObject = mArray.getJSONObject(i);
					final String LINK_CLICK = mObject.getString("url_click");
					final String PACKAGE = mObject.getString("packagename");
					// With entries 0 and 1 installed, the image and link of entry 2 are used.
					if (UtilLib.appInstalledOrNot(PACKAGE, mActivity))
						continue;
					ImageLoader.getInstance().displayImage(mObject.getString("url_image"), mImageView);
					mImageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// An empty url_click falls back to the package's store page.
							if (LINK_CLICK.length() == 0)
								UtilLib.showDetailApp(mActivity, PACKAGE);
							else
								UtilLib.actionView(mActivity, LINK_CLICK);
						}
					});
					// Returning here binds one entry only; when every entry is installed, nothing
					// is bound.
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
