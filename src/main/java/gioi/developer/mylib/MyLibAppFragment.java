/*
 * Base FragmentActivity that subclasses call into to place ads, app lists and AdMob banners in
 * their own layouts, show MobileCore interstitials and sticky ads, and report the activity to
 * EasyTracker between onStart and onStop. The isAdmob and isMobilecore flags gate the AdMob and
 * MobileCore paths, and the MobileCore init in onCreate reads isMobilecore, so a subclass must
 * call setMobilecore(false) before super.onCreate to skip it. Work handed to handlerDoWork from
 * any thread runs later on the main thread through mIHandlerHandler.
 */
package gioi.developer.mylib;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.OnReadyListener;

import gioi.developer.util.UtilLib;

public class MyLibAppFragment extends FragmentActivity{

	boolean isAdmob = true;
	boolean isMobilecore = true;
	/**
	 * Holds only the most recently created AdMob banner, and onDestroy destroys only this one.
	 */
	AdView adView;
	
	// Runs the posted IHandler on the main thread
	final Handler mIHandlerHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// The cast holds because handlerDoWork is the only sender shown, and it always wraps
			// an IHandler.
			IHandler mIHandler = (IHandler) msg.obj;
			mIHandler.doWork();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isMobilecore) {
			// The worker thread only posts the init back to the main thread
			new Thread(new Runnable() {
				@Override
				public void run() {
					handlerDoWork(new IHandler() {
						@Override
						public void doWork() {
							MobileCore.init(MyLibAppFragment.this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION,
									MobileCore.AD_UNITS.ALL_UNITS);
						}
					});
				}
			}).start();
		}
	}
	
	
	public void handlerDoWork(IHandler mIHandler) {
		// Uses message code 0 with the IHandler as obj, and may be called from any thread.
		Message msg = mIHandlerHandler.obtainMessage(0, mIHandler);
		this.mIHandlerHandler.sendMessage(msg);
	}
	
	public void addAdBanner(int id)
	{
		// Any failure, including a ClassCastException when the id names a view that is not an
		// ImageView, is swallowed, and no banner is added.
		try
		{
			ImageView imageView_adBanner = (ImageView) findViewById(id);
			new AdBanner(this,imageView_adBanner);
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * Like addListMyApp, but builds an AdListGoodMyApp into the LinearLayout found by id, and also
	 * swallows any failure.
	 */
	public void addListGoodMyApp(int id, boolean showIcon, boolean showName)
	{
		try
		{
			LinearLayout mLinearLayout = (LinearLayout) findViewById(id);
			new AdListGoodMyApp(this, mLinearLayout,showIcon,showName);
		}
		catch (Exception e)
		{
		}
	}
	
	public void addListMyApp(int id, boolean showIcon, boolean showName)
	{
		try
		{
			LinearLayout mLinearLayout = (LinearLayout) findViewById(id);
			new AdListMyApp(this, mLinearLayout,showIcon,showName);
		}
		catch (Exception e)
		{
		}
	}
	public void addListOtherApp(int id, boolean showIcon, boolean showName)
	{
		try
		{
			LinearLayout mLinearLayout = (LinearLayout) findViewById(id);
			new AdListOtherApp(this, mLinearLayout,showIcon,showName);
		}
		catch (Exception e)
		{
		}
	}
	
	public void addAdmob(int id_layout_admob, String key) {
		if (isAdmob) {
			// If the id is not found, nothing is added, and adView keeps its earlier value.
			LinearLayout admob = (LinearLayout) findViewById(id_layout_admob);
			if (admob != null) {
				// Create the adView.
				adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(key);
				// Create an ad request.
				AdRequest adRequest = new AdRequest.Builder().build();
				// Start loading the ad in the background.
				adView.loadAd(adRequest);
				// Add the adView to it.
				admob.addView(adView);
			}
		}
	}
	
	/**
	 * Looks up the container inside v instead of the activity layout, for example inside a
	 * fragment's root view, and otherwise matches the other overload.
	 */
	public void addAdmob(int id_layout_admob, View v, String keyAdmob) {
		if (isAdmob) {
			LinearLayout admob = (LinearLayout) v.findViewById(id_layout_admob);
			
			if (admob != null) {
				// Create the adView.
				adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(keyAdmob);
				// Create an ad request.
				AdRequest adRequest = new AdRequest.Builder().build();
				// Start loading the ad in the background.
				adView.loadAd(adRequest);
				// Add the adView to it.
				admob.addView(adView);
			}
		}
	}
	
	public void showOfferwall()
	  {
		if (isMobilecore) {
			// Whatever TYPE the confirmation carries, the callback finishes the activity.
			MobileCore.showInterstitial(this, MobileCore.AD_UNIT_SHOW_TRIGGER.APP_EXIT, new CallbackResponse()
			{
				@Override
				public void onConfirmation(CallbackResponse.TYPE res)
				{
					finish();
				}
			});
		}
	  }
	
	public void showOfferwallNotFinish()
	  {
		if (isMobilecore) {
			// Passing no callback leaves the activity running after the interstitial.
			MobileCore.showInterstitial(this, MobileCore.AD_UNIT_SHOW_TRIGGER.APP_EXIT, null);
		}
	  }
	
    public void showOfferwallNotFinish(int time_request) {
    	if (isMobilecore
				&& UtilLib.getRandomIndex(0, time_request) == 0) {
    		MobileCore.showInterstitial(this, MobileCore.AD_UNIT_SHOW_TRIGGER.APP_EXIT,
					null);
		}
	}

	@Override
     protected void onDestroy() {
        super.onDestroy();
        try
		{
			// Exceptions from destroy are swallowed, so teardown always completes.
			if (adView!=null)
			{
				adView.destroy();
			}
		}
		catch (Exception e)
		{
		}
     }
  
  public void showStickee()
  {
	  if (isMobilecore) {
		  // The readiness check is posted through the main-thread handler, so it is made when the
		  // message runs and not at call time.
		  handlerDoWork(new IHandler() {
				@Override
				public void doWork() {
					if (MobileCore.isStickeeReady()) {
						  MobileCore.showStickee(MyLibAppFragment.this);
						  MobileCore.setStickeezReadyListener(new OnReadyListener() {
								
								@Override
								public void onReady(MobileCore.AD_UNITS adUnit) {
									if (adUnit.equals(MobileCore.AD_UNITS.STICKEEZ)) {
										
									}
								}
							});
					  } 
				}
			});
	  }  
  }
  
 public void showStickeeHandler(final int timeDelay) {
	 // The no-argument Handler binds to the calling thread's looper, so this must be called from a
	 // thread that has one, such as the main thread. Unlike showStickee, it does not check
	 // isMobilecore.
	 new Handler().postDelayed(new Runnable() {
		 @Override
		public void run() {
			if (!isFinishing()) {
				if (MobileCore.isStickeeReady()) {
					  MobileCore.showStickee(MyLibAppFragment.this);
					  MobileCore.setStickeezReadyListener(new OnReadyListener() {
							
							@Override
							public void onReady(MobileCore.AD_UNITS adUnit) {
								if (adUnit.equals(MobileCore.AD_UNITS.STICKEEZ)) {
									// Each STICKEEZ ready event schedules another delayed attempt.
									// With timeDelay = 3000 the next check runs 3 seconds later
									// and repeats until the activity is finishing or no stickee is
									// ready.
									showStickeeHandler(timeDelay);
								}
							}
						});
				  }
			}
		 }
	 },timeDelay);
 }
  
  @Override
   public void onStart() {
      super.onStart();
      // Paired with activityStop in onStop, so analytics sees the activity only while it is
      // started.
      EasyTracker.getInstance(this).activityStart(this);
   }
  
  @Override
   public void onStop() {
      super.onStop();
      EasyTracker.getInstance(this).activityStop(this);
   }
  
public boolean isAdmob() {
	return isAdmob;
}

public void setAdmob(boolean isAdmob) {
	this.isAdmob = isAdmob;
}

public boolean isMobilecore() {
	return isMobilecore;
}

public void setMobilecore(boolean isMobilecore) {
	this.isMobilecore = isMobilecore;
}
	
}
