/*
 * Plain Activity version of the same ad helpers: banner ads, MobileCore interstitials and
 * stickees, in-house app lists and analytics. MobileCore is initialized directly in onCreate with
 * debug logging, and interstitials are shown with explicit show triggers. The single adView is
 * paused, resumed and destroyed along with the activity. mIHandlerHandler and handlerDoWork queue
 * IHandler tasks onto the thread that built the activity, which showStickee relies on.
 */
package gioi.developer.mylib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

public class MyLibApp extends Activity {

	boolean isAdmob = true;
	boolean isMobilecore = true;
	/**
	 * Bound to the thread constructing the activity; each message's obj must be an IHandler.
	 */
	final Handler mIHandlerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			IHandler obj = (IHandler) msg.obj;
			obj.doWork();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs on every creation whatever isMobilecore holds.
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH",
				MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.ALL_UNITS);
		
	}

	/**
	 * Exceptions from the lookup, the cast or the constructor are swallowed, so a wrong id just
	 * makes the call return; the two list helpers below behave the same.
	 */
	public void addAdBanner(int id) {
		try {
			ImageView imageView_adBanner = (ImageView) findViewById(id);
			new AdBanner(this, imageView_adBanner);
		} catch (Exception e) {
		}

	}

	public void addListMyApp(int id, boolean isLoadIcon,
			boolean isloadTextContext) {
		try {
			LinearLayout mLinearLayout = (LinearLayout) findViewById(id);
			new AdListMyApp(MyLibApp.this, mLinearLayout, isLoadIcon,
					isloadTextContext);
		} catch (Exception e) {
		}

	}

	public void addListOtherApp(int id, boolean isLoadIcon,
			boolean isloadTextContext) {
		try {
			LinearLayout mLinearLayout = (LinearLayout) findViewById(id);
			new AdListOtherApp(MyLibApp.this, mLinearLayout, isLoadIcon,
					isloadTextContext);
		} catch (Exception e) {
		}

	}

	/**
	 * Replaces adView with the new banner, so only the latest one gets the lifecycle calls below;
	 * a missing container skips it silently.
	 */
	public void addAdmob(int id_layout_admob, String key) {
		if (isAdmob) {
			LinearLayout admob = (LinearLayout) findViewById(id_layout_admob);
			if (admob != null) {
				// Create a banner ad.
				adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(key);

				// Create an ad request.
				AdRequest adRequest = new AdRequest.Builder().build();

				// Start loading the ad in the background.
				adView.loadAd(adRequest);
				admob.addView(adView);
			}
		}

	}

	AdView adView;

	/**
	 * Finishes the activity after the user confirms the interstitial shown for the app exit
	 * trigger.
	 */
	public void showOfferwall() {
		if (isMobilecore) {
			MobileCore.showInterstitial(this,
					MobileCore.AD_UNIT_SHOW_TRIGGER.APP_EXIT,
					new CallbackResponse() {
						@Override
						public void onConfirmation(CallbackResponse.TYPE type) {
							MyLibApp.this.finish();
						}
					});
		}
	}

	/**
	 * Uses the button-click trigger with an empty confirmation callback, so the activity stays
	 * open.
	 */
	public void showOfferwallButton() {
		if (isMobilecore) {
			MobileCore.showInterstitial(this,
					MobileCore.AD_UNIT_SHOW_TRIGGER.BUTTON_CLICK,
					new CallbackResponse() {
				@Override
						public void onConfirmation(CallbackResponse.TYPE type) {
				}
			});
		}
	}
	
	/**
	 * Uses the app-exit trigger but passes no callback, so the activity is not finished.
	 */
	public void showOfferwallNotFinish(){
		if (isMobilecore) {
			MobileCore.showInterstitial(this,
					MobileCore.AD_UNIT_SHOW_TRIGGER.APP_EXIT,
					null);
		}
	}

	/**
	 * Shows only when UtilLib.getRandomIndex(0, max) returns 0, so the frequency depends on that
	 * helper's range.
	 */
	public void showOfferwallNotFinish(int max) {
		if (isMobilecore) {
			// Program 1 times show wall over <max> time when exit.
			if (UtilLib.getRandomIndex(0, max) == 0) {	
				MobileCore.showInterstitial(this,
						MobileCore.AD_UNIT_SHOW_TRIGGER.APP_EXIT,
						null);
			}
		}
	}

	/**
	 * Defers the task to the handler's thread, where tasks run in queue order after the current
	 * call returns.
	 */
	public void handlerDoWork(IHandler iHandler) {
		Message msg = mIHandlerHandler.obtainMessage(0, iHandler);
		mIHandlerHandler.sendMessage(msg);
	}
	public void showStickee() {
		if (isMobilecore) {
			handlerDoWork(new IHandler() {
				
				@Override
				public void doWork() {
					if (MobileCore.isStickeeReady()) {
						MobileCore.showStickee(MyLibApp.this);
						MobileCore.setStickeezReadyListener(new OnReadyListener() {
							@Override
							public void onReady(MobileCore.AD_UNITS adUnit) {
								// The random sticky ad unit is now ready. 
								if (adUnit.equals(MobileCore.AD_UNITS.STICKEEZ)) {
									
								}
							}
						}); 
					}
				}
			});
			
		}
	}
	
	/**
	 * Each run shows a ready stickee and registers a listener that schedules the next run,
	 * duration milliseconds later, when STICKEEZ is ready. A finishing activity or a stickee not
	 * yet ready ends the cycle. It ignores isMobilecore, and its Handler binds to the calling
	 * thread's Looper.
	 */
	public void showStickeeHandler(int duration) {
		final int timeDelay = duration;
		Handler h = new Handler();
		h.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				 if (!MyLibApp.this.isFinishing()) { 
					if (MobileCore.isStickeeReady()) {
						MobileCore.showStickee(MyLibApp.this);
						MobileCore.setStickeezReadyListener(new OnReadyListener() {
							@Override
							public void onReady(MobileCore.AD_UNITS adUnit) {
								// The random sticky ad unit is now ready. 
								if (adUnit.equals(MobileCore.AD_UNITS.STICKEEZ)) {
									// Schedule the next stickee display.
									showStickeeHandler(timeDelay);
								}
							}
						}); 
					}
				}
			}
		}, duration);

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Destroy the AdView.
		try {
			if (adView != null) {
				adView.destroy();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {
		// Pauses the banner before super.onPause, mirroring onResume, which resumes it after
		// super.onResume.
		if (adView != null) {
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
