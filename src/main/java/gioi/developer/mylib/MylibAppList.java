/*
 * ListActivity counterpart of the fragment-activity base, offering the same banner, app-list,
 * AdMob, interstitial and EasyTracker helpers to list screens. MobileCore is initialised directly
 * and synchronously in onCreate with DEBUG logging, and this call does not read isMobilecore. The
 * single adView field is paused, resumed and destroyed with the activity lifecycle, so only the
 * last banner added through addAdmob follows it.
 */
package gioi.developer.mylib;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

import gioi.developer.util.UtilLib;

public class MylibAppList extends ListActivity{
	
	boolean isAdmob = true;
	boolean isMobilecore = true;
	AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs on the main thread during onCreate whatever isMobilecore holds, so
		// setMobilecore(false) only affects the show methods.
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.ALL_UNITS);
	}
	
	
	
	public void addAdBanner(int id)
	{
		try
		{
			// A missing id or a view that is not an ImageView ends in the swallowed exception, and
			// no banner appears.
			ImageView imageView_adBanner = (ImageView) findViewById(id);
			new AdBanner(this,imageView_adBanner);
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
			// Any lookup or cast failure is swallowed, so a wrong id leaves the screen without the
			// list.
			LinearLayout mLinearLayout = (LinearLayout) findViewById(id);
			new AdListOtherApp(this, mLinearLayout,showIcon,showName);
		}
		catch (Exception e)
		{
		}
	}
	
	
	
	
	
	
	public void addAdmob(int id_layout_admob, String key) {
		if (isAdmob) {
			LinearLayout admob = (LinearLayout) findViewById(id_layout_admob);
			// If the container is absent, adView keeps its previous value, possibly null.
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
	
	public void showOfferwall()
	  {
		if (isMobilecore) {
			MobileCore.showInterstitial(this, MobileCore.AD_UNIT_SHOW_TRIGGER.APP_EXIT, new CallbackResponse()
			{
				@Override
				public void onConfirmation(CallbackResponse.TYPE res)
				{
					// Finishes the activity on any confirmation type.
					finish();
				}
			});
		}
	  }
	
	public void showOfferwallNotFinish()
	  {
		if (isMobilecore) {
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
			// Exceptions from destroy are ignored.
			if (adView!=null)
			{
				adView.destroy();
			}
		}
		catch (Exception e)
		{
		}
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	if (adView != null) {
    		// Resumes after super.onResume, mirroring onPause, which pauses before calling super.
    		adView.resume();
    	}
    }
    
    @Override
    public void onPause() {
    	if (adView != null) {
    		// Pausing before super.onPause stops the banner's work while the activity is still
    		// fully active.
    		adView.pause();
    	}
    	super.onPause();
    }
    
  
  @Override
   public void onStart() {
      super.onStart();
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
