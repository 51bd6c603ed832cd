package gioi.developer.mylib;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import gioi.developer.util.UtilLib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdListMyApp {
	Activity mActivity;
	LinearLayout mLinearLayout;
	boolean showIcon = true;
	boolean showName = true, showOk = true;
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions defaultOptions = null;

	public AdListMyApp(Activity mActivity, LinearLayout mLinearLayout, boolean showIcon, boolean showName) {
		this.mActivity = mActivity;
		this.mLinearLayout = mLinearLayout;
		this.showIcon = showIcon;
		this.showName = showName;

		defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory()
				.cacheOnDisc()
				.build();
		// Create configuration for ImageLoader
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mActivity)
				.defaultDisplayImageOptions(defaultOptions)
				.build();

		// Initialize ImageLoader with created configuration
		imageLoader.init(config);

		mySharedPreferences = new MySharedPreferences(mActivity);
		data = mySharedPreferences.get(keyData, "");
		if(data.length() != 0){
			try {
				JSONObject mObject = new JSONObject(data);
				showData(mObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Download only on the first call of each cycle of six; otherwise advance the counter
		if (UtilLib.haveNetworkConnection(mActivity) && mySharedPreferences.get(keyDem, 0) == 0) {
			new DownloadData().execute();
		} else {
			if(mySharedPreferences.get(keyDem, 0) + 1 > 5)
				mySharedPreferences.put(keyDem, 0);
			else
				mySharedPreferences.put(keyDem, mySharedPreferences.get(keyDem, 0) + 1);
			showOk = false;
		}
	}

	MySharedPreferences mySharedPreferences;
	String keyDem = "dem_ShowDialogApp";
	String keyData = "data_ShowDialogApp";
	String data = "";
	public void showData(final JSONObject mJsonObject){
		mLinearLayout.removeAllViews();
		if (mJsonObject != null) {
			System.out.println("ListMyApp getData = " + mJsonObject.toString());
			try {
				JSONArray mArray = mJsonObject.getJSONArray("data");
				for (int i = 0; i < mArray.length(); i++) {
					JSONObject mObject = mArray.getJSONObject(i);
					String url_image = mObject.getString("url_image");
					final String packagename = mObject.getString("packagename");
					String name = mObject.getString("name");
					final String url_click = mObject.getString("url_click");

					if (UtilLib.appInstalledOrNot(packagename, mActivity))
						continue;

					View v = View.inflate(mActivity, R.layout.item_gameapp_lib, null);
					ImageView imageView = (ImageView) v.findViewById(R.id.imageView);
					imageView.setTag(url_image);
					if (!showIcon)
						imageView.setVisibility(View.GONE);
					TextView textView = (TextView) v.findViewById(R.id.textView);
					textView.setText(Html.fromHtml(name));
					if (!showName)
						textView.setVisibility(View.GONE);					
					LinearLayout view_click = (LinearLayout) v.findViewById(R.id.view_click_lib);
					view_click.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (url_click.length() != 0) {
								if(packagename.equals("com.game.garagames"))
									UtilLib.actionView(mActivity, url_click + "&key="+ UtilLib.getDeviceId(mActivity));
								else
									UtilLib.actionView(mActivity, url_click);								
							}else
								UtilLib.showDetailApp(mActivity, packagename);
						}
					});
					if (showIcon)
						imageLoader.displayImage(url_image, imageView);
					mLinearLayout.addView(v);
				}
			} catch (JSONException e) {
				showOk = false;
				e.printStackTrace();
			}
		}else{
			showOk = false;
			System.err.println("Không add được list app");
		}
	}

	public boolean isShow(){
		return showOk;
	}

	class DownloadData extends AsyncTask<Void, Void, JSONObject> {

		@Override
		protected JSONObject doInBackground(Void... params) {
			return GetData.getData(Config.LINK_NEW_API);
		}

		@Override
		protected void onPostExecute(JSONObject mJsonObject) {
			if(data.length() == 0)
				showData(mJsonObject);
			mySharedPreferences.put(keyDem, mySharedPreferences.get(keyDem, 0) + 1);
			if (mJsonObject != null) {
				data = mJsonObject.toString();
				mySharedPreferences.put(keyData, data);
			}
		}

	}

}
