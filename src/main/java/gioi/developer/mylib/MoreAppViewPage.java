/*
 * Shows the same offer-other-apps dialog as a self-advancing pager, with yes, no and rate buttons;
 * by default, yes closes the host activity. The constructor wires the buttons and records two
 * thirds of the display height. It then renders the JSON list cached in MySharedPreferences, and
 * either starts DownloadData or advances the open counter that it shares with MoreAppGrid.
 * Rendering a list starts autoNext, which reschedules itself until dismiss sets dissmis or the
 * pager stops being shown. The context must be an Activity, because the constructor casts it.
 */
package gioi.developer.mylib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import gioi.developer.util.UtilDialog;
import gioi.developer.util.UtilLib;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppViewPage extends Dialog {
	ViewPager mViewPager;
	Context context;
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions defaultOptions = null;
	ButtonMoreDialogClick moreDialogClick;	
	boolean isData  =false;	
	/**
	 * Two thirds of the display height in pixels, used by getW as its divisor.
	 */
	int hview = 0;
	String keyDem = "dem_ShowDialogApp";
	String keyData ="data_ShowDialogApp";
	MySharedPreferences mySharedPreferences;
	/**
	 * Set by dismiss; autoNext reads it to stop rescheduling.
	 */
	boolean dissmis = false;
	public MoreAppViewPage(final Context context) {
		super(context);
		this.context = context;
		UtilDialog.setBackGroundTras(this);
		setCancelable(true);
		setContentView(R.layout.moreapp_viewpage);
		Button btn_yes= (Button) findViewById(R.id.btn_yes);
		btn_yes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With a listener set, yes only notifies it. Otherwise the host activity finishes
				// and the dialog dismisses.
				if(moreDialogClick!=null)
					moreDialogClick.onclickYes(v);
				else{
					Activity mActivity = (Activity) context;
					mActivity.finish();
					dismiss();
				}
			}
		});
		
		Button btn_no= (Button) findViewById(R.id.btn_no);
		btn_no.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
				if(moreDialogClick!=null)
					moreDialogClick.onclickNo(v);
			}
		});
		
		Button btn_rate = (Button) findViewById(R.id.btn_rate);
		btn_rate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UtilLib.showDetailApp(context, context.getPackageName());
				if(moreDialogClick!=null)
					moreDialogClick.onclickRate(v);
				
			}
		});	
		mySharedPreferences = new MySharedPreferences(context);
		Activity mActivity = (Activity) context;		
		// The division runs first: a 1200 px tall display gives 1200/3*2 = 800.
		hview = mActivity.getWindowManager().getDefaultDisplay().getHeight()/3 * 2;
		mViewPager =(ViewPager) findViewById(R.id.view_pager);
		
		defaultOptions = new DisplayImageOptions.Builder()
		.cacheInMemory().cacheOnDisc().build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(defaultOptions).build(); 
		imageLoader.init(config);
		getAndShowData();
		// the list is downloaded again only when the open counter has wrapped back to 0
		if (UtilLib.haveNetworkConnection(mActivity)				
				&& mySharedPreferences.get(keyDem, 0)==0) {
			new DownloadData().execute();
		} else {
			// The counter walks from 1 to 5 on later opens and wraps to 0 on the sixth. So, with
			// network, a download is tried once every six opens.
			if (mySharedPreferences.get(keyDem, 0) + 1 > 5) {
				mySharedPreferences.put(keyDem, 0);
			} else {
				mySharedPreferences.put(keyDem,
						mySharedPreferences.get(keyDem, 0)+1);
			}
			if(isData == false)
				hide();
		}
		
	}
	public int getW(int h){
		// Scales a height against a 320 reference over hview, multiplying before dividing to keep
		// integer precision. With hview 800, getW(400) = 400*320/800 = 160.
		return  h*320/hview;
	}
	@Override
	public void hide() {
		mViewPager.setVisibility(View.GONE);
		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setVisibility(View.GONE);
	}
	public void getAndShowData(){
		String data = mySharedPreferences.get(keyData, "");
		if (data.length() != 0) {
			try {
				JSONObject mJsonObject = new JSONObject(data);
				showData(mJsonObject);
				isData = mViewPager.getAdapter() != null;
				// The first page change comes 3 s after rendering. An adapter with zero apps still
				// starts the loop, which then only reschedules itself.
				if (isData)
					autoNext(3000);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	}
	/**
	 * Only entries whose packagename is not installed are kept and then shuffled. A missing key in
	 * any entry aborts the list silently and leaves the previous adapter in place.
	 */
	public void showData(JSONObject mJsonObject){
		try {
			JSONArray mArray = mJsonObject.getJSONArray("data");
			ArrayList<JSONObject> mList = new ArrayList<JSONObject>();
			
			for (int i = 0; i < mArray.length(); i++) {
				JSONObject mData = mArray.getJSONObject(i);
				String packagename = mData.getString("packagename");
				if (!UtilLib.appInstalledOrNot(packagename,
						context)) {

					mList.add(mData);
				}
			}
			mList = getRandomList(mList);
			ItemAdapter mItemAdapter = new ItemAdapter(mList);
			mViewPager.setAdapter(mItemAdapter);

		} catch (JSONException e) {

		}
	}
	/**
	 * Drains the input by moving a random element out on each pass, so the caller's list ends up
	 * empty.
	 */
	public ArrayList<JSONObject> getRandomList(ArrayList<JSONObject> mList){
		ArrayList<JSONObject> mListData =new ArrayList<JSONObject>();
		while(mList.size()!=0){
			int index = UtilLib.getRandomIndex(0, mList.size()-1);
			mListData.add(mList.get(index));
			mList.remove(index);
		}
		return mListData;
	}
	
	public ButtonMoreDialogClick getMoreDialogClick() {
		return moreDialogClick;
	}
	public void setMoreDialogClick(ButtonMoreDialogClick moreDialogClick) {
		this.moreDialogClick = moreDialogClick;
	}
	class ItemAdapter extends PagerAdapter{
		 ArrayList<JSONObject> mArray ;
		 public ItemAdapter(ArrayList<JSONObject> mArray) {
			this.mArray = mArray;
		}

		@Override
		public int getCount() {
			return mArray.size();
		}
		@Override
	    public Object instantiateItem(View collection, int position) {
			View view = View.inflate(context, R.layout.item_viewpage_moreapp,
					null);
			ImageView icon = (ImageView) view.findViewById(R.id.icon);
			TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
			try {
				JSONObject mData = mArray.get(position);
				String name = mData.getString("name");
				String url_icon = mData.getString("url_image");
				final String packagename = mData.getString("packagename");
				final String url_click = mData.getString("url_click");

				if (url_icon.length() != 0) {
					imageLoader.displayImage(url_icon, icon);
				}
				txt_name.setText(name);
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A non-empty url_click opens through UtilLib.actionView, with the device
						// id appended as a key parameter for one hard-coded package. An empty
						// url_click opens the details page for packagename instead.
						if (url_click.length() != 0){							
							if (!packagename
									.equals("com.game.garagames")) 
								
								UtilLib.actionView(context, url_click);
							else
								UtilLib.actionView(
										context,
										url_click
												+ "&key="
												+ UtilLib.getDeviceId(context));
							
						}
						else
							UtilLib.showDetailApp(context, packagename);
					}
				});

			} catch (JSONException e) {
				e.printStackTrace();
			}

			((ViewPager) collection).addView(view);

			return view;
	    }

	    @Override
	    public void destroyItem(View collection, int position, Object view) {
	        ((ViewPager) collection).removeView((View) view);
	    }


		@Override
	    public boolean isViewFromObject(View view, Object key) {
	        return view == key;
	    }

	    @Override
	    public void finishUpdate(ViewGroup arg0) {
	        super.finishUpdate(arg0);
	       
	    }
	}
	
	
// moves to the next page every sec ms, wrapping to the first, until the dialog is dismissed or off the screen
public void autoNext(final int sec) {
	
		Handler mHandlerAuto = new Handler();

		mHandlerAuto.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (mViewPager != null && mViewPager.getAdapter().getCount() > 0) {
					// With four pages, page 3 gives 3 + 1 < 4 as false, so the pager wraps back to
					// page 0.
					if (mViewPager.getCurrentItem() + 1 < mViewPager.getAdapter().getCount()) {
						mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
					} else {
						mViewPager.setCurrentItem(0);
					}
				}
				// Each pass posts a fresh Handler callback. If the pager is not shown when the
				// callback runs, for instance because the dialog is hidden, the loop ends.
				if (dissmis == false && mViewPager.isShown())
					autoNext(sec);
			}
		}, sec);
	}

@Override
public void dismiss() {
	super.dismiss();
	dissmis = true;
} 
class DownloadData extends AsyncTask<Void, Void, JSONObject> {

	@Override
	protected JSONObject doInBackground(Void... params) {
		return GetData.getData(Config.LINK_NEW_API);
	}

	@Override
	protected void onPostExecute(JSONObject mJsonObject) {
		if (mJsonObject != null) {
			System.out.println("MoreApp getData = "+ mJsonObject.toString());
			// If an older list is already showing, the new data is only cached and appears on a
			// later open.
			mySharedPreferences.put(keyData, mJsonObject.toString());
			if(isData == false)
				getAndShowData();
		}else{
			if(isData == false)
				hide();
		}
		// Incremented after every fetch, so the next open steps the counter on instead of
		// downloading.
		mySharedPreferences.put(keyDem, mySharedPreferences.get(keyDem, 0)+1);

	}
	}}
