/*
 * Base activity that gives subclasses helpers for banner, interstitial and MobileCore ads,
 * in-house app lists, a loading dialog, background tasks, analytics and a periodic update check.
 * Most helpers wrap their work in an IHandler and pass it to handlerDoWork, which queues it on
 * mIHandlerHandler, so the work runs on the thread that built the activity even when called from
 * another thread. The isAdmob and isMobilecore flags gate most of the ad helpers. The adView,
 * mProgressDialog and interstitial fields hold the latest ad or dialog so later calls and
 * onDestroy can reach them. Either iniInterstitialAd or showAdmobFullScreenWhenIsLoad must run
 * before displayInterstitial can show anything.
 */
package gioi.developer.mylib;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.OnReadyListener;

import gioi.developer.util.DownloadDataCheckUpdateVersion;
import gioi.developer.util.UtilLib;

public class MyLibActionBarActivity extends ActionBarActivity {
	/**
	 * Holds only the banner made by the latest addAdmob call, and onDestroy destroys only this
	 * one.
	 */
	AdView adView;
	/**
	 * Created with no Looper argument, so it binds to the thread constructing the activity; each
	 * message's obj must be an IHandler or the cast below throws.
	 */
	final Handler mIHandlerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			IHandler obj = (IHandler) msg.obj;
			obj.doWork();
		}
	};

	/**
	 * Queues the task instead of running it inline, so doWork runs on the handler's thread after
	 * the current call returns, with tasks in the order queued.
	 */
	public void handlerDoWork(IHandler iHandler) {
		Message msg = mIHandlerHandler.obtainMessage(0, iHandler);
		mIHandlerHandler.sendMessage(msg);
	}

	/**
	 * Defaults to true; while false, both addAdmob overloads do nothing.
	 */
	boolean isAdmob = true;

	/**
	 * @return the isAdmob
	 */
	public boolean isAdmob() {
		return isAdmob;
	}

	/**
	 * @param isAdmob
	 *            the isAdmob to set
	 */
	public void setAdmob(boolean isAdmob) {
		this.isAdmob = isAdmob;
	}

	/**
	 * Finds the container in the activity's own layout; a null lookup skips the banner silently,
	 * while a view that is not a LinearLayout throws ClassCastException.
	 */
	public void addAdmob(final int id, String key) {
		if (isAdmob) {
			final LinearLayout admob = (LinearLayout) findViewById(id);
			if (admob != null) {
				// Create a banner ad.
				adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(key);

				// Create an ad request.
				AdRequest adRequest = new AdRequest.Builder().build();

				// Start loading the ad in the background.
				adView.loadAd(adRequest);
				// The listener is attached after loadAd is called, and apart from the failure case
				// its callbacks only log.
				adView.setAdListener(new AdListener() {

					@Override
					public void onAdClosed() {
						super.onAdClosed();
						Log.e("", "onAdClosed");
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						super.onAdFailedToLoad(errorCode);
						// Collapses the container to zero height so a failed banner leaves no
						// empty strip.
						MyLibActionBarActivity.this.runOnUiThread(new Runnable() {
							public void run() {
								admob.getLayoutParams().height = 0;
								Log.e("", "onAdFailedToLoad");
							}
						});

					}

					@Override
					public void onAdLeftApplication() {
						super.onAdLeftApplication();
						Log.e("", "onAdLeftApplication");
					}

					@Override
					public void onAdLoaded() {
						super.onAdLoaded();
						Log.e("", "onAdLoaded");
					}

					@Override
					public void onAdOpened() {
						super.onAdOpened();
						Log.e("", "onAdOpened");
					}

				});
				admob.addView(adView);
			}
		}
	}

	/**
	 * Same banner setup, but it looks the container up inside the given view; no listener is
	 * attached, so a failed load keeps the container's size.
	 */
	public void addAdmob(final int id, View view, String key) {
		if (isAdmob) {
			final LinearLayout admob = (LinearLayout) view.findViewById(id);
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the dialog so it does not outlive the activity; hideLoading keeps the
		// reference, so this may dismiss an already hidden dialog.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		// Destroy the AdView.
		try {
			if (adView != null) {
				adView.destroy();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Defaults to true; onCreate reads it, so a subclass must clear it before calling
	 * super.onCreate to skip MobileCore init.
	 */
	boolean isMobilecore = true;

	/**
	 * @return the isMobilecore
	 */
	public boolean isMobilecore() {
		return isMobilecore;
	}

	/**
	 * @param isMobilecore
	 *            the isMobilecore to set
	 */
	public void setMobilecore(boolean isMobilecore) {
		this.isMobilecore = isMobilecore;
	}

	/**
	 * Finishes this activity once the interstitial reports a confirmation of any type.
	 */
	public void showOfferwall() {
		if (isMobilecore) {
			MobileCore.showInterstitial(this, new CallbackResponse() {
				@Override
				public void onConfirmation(CallbackResponse.TYPE type) {
					MyLibActionBarActivity.this.finish();
				}
			});
		}
	}
	public void showOfferwallNotFinish(){
		if (isMobilecore) {
			MobileCore.showInterstitial(this, null);
		}
	}

	/**
	 * Shows the interstitial only when UtilLib.getRandomIndex(0, max) returns 0, so how often it
	 * appears depends on that helper's range.
	 */
	public void showOfferwallNotFinish(int max) {
				if (isMobilecore) {
					// Program 1 times show wall over <max> time when exit.
					if (UtilLib.getRandomIndex(0, max) == 0) {
						MobileCore.showInterstitial(this, null);
					}
				}
	}

	/**
	 * Each run shows the stickee if it is ready and registers a listener that schedules the next
	 * run, duration milliseconds later, when the STICKEEZ unit becomes ready. A finishing activity
	 * or a stickee that is not ready ends the cycle. It ignores isMobilecore, and its Handler
	 * binds to the calling thread's Looper.
	 */
	public void showStickeeHandler(int duration) {
		final int timeDelay = duration;
		Handler h = new Handler();
		h.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (!MyLibActionBarActivity.this.isFinishing()) {
					if (MobileCore.isStickeeReady()) {
						MobileCore.showStickee(MyLibActionBarActivity.this);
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

	/**
	 * Shows a stickee once if it is ready; the readiness listener it registers does nothing.
	 */
	public void showStickee() {
		if (isMobilecore) {
			handlerDoWork(new IHandler() {

				@Override
				public void doWork() {
					if (MobileCore.isStickeeReady()) {
						MobileCore.showStickee(MyLibActionBarActivity.this);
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
	 * Dismisses any current dialog before replacing it, so at most one stays tracked; the new
	 * dialog cannot be cancelled by the user, so hideLoading must follow.
	 */
	public void showLoading() {
		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}

				mProgressDialog = new ProgressDialog(MyLibActionBarActivity.this);
				mProgressDialog.setMessage("Loading...");
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();

			}
		});

	}

	/**
	 * Any exception from the lookup, the cast or the AdBanner constructor is swallowed, so a wrong
	 * id just makes the call return.
	 */
	public void addAdBanner(int id) {
		try {
			ImageView imageView_adBanner = (ImageView) findViewById(id);
			new AdBanner(this, imageView_adBanner);
		} catch (Exception e) {

		}

	}

	/**
	 * The three list helpers differ only in the list class they build, and each swallows failures
	 * as addAdBanner does.
	 */
	public void addListMyApp(int id, boolean isLoadIcon, boolean isloadTextContext) {
		try {
			LinearLayout mLinearLayout = (LinearLayout) findViewById(id);
			new AdListMyApp(MyLibActionBarActivity.this, mLinearLayout, isLoadIcon, isloadTextContext);
		} catch (Exception e) {
		}

	}

	public void addListGoodMyApp(int id, boolean isLoadIcon, boolean isloadTextContext) {
		try {
			LinearLayout mLinearLayout = (LinearLayout) findViewById(id);
			new AdListGoodMyApp(MyLibActionBarActivity.this, mLinearLayout, isLoadIcon, isloadTextContext);
		} catch (Exception e) {
		}

	}

	public void addListOtherApp(int id, boolean isLoadIcon, boolean isloadTextContext) {
		try {
			LinearLayout mLinearLayout = (LinearLayout) findViewById(id);
			new AdListOtherApp(MyLibActionBarActivity.this, mLinearLayout, isLoadIcon, isloadTextContext);
		} catch (Exception e) {
		}

	}

	ProgressDialog mProgressDialog;

	public void hideLoading() {
		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
			}
		});
	}

	/**
	 * Holds the loader from the latest doBackGround call; the callback below reads its cancel
	 * state through this field.
	 */
	AsyncTaskLoader asyncTaskLoader;

	/**
	 * Creates and starts a new AsyncTaskLoader on the handler's thread. The callback passes that
	 * loader's cancel state to onDoBackGround and calls onComplelted when onComplete runs.
	 */
	public void doBackGround(final IDoBackGround iBackgroundWork) {
		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				asyncTaskLoader = new AsyncTaskLoader();
				asyncTaskLoader.execute(new AsyncCallBack(iBackgroundWork) {
					@Override
					public void onCancelled() {
						super.onCancelled();
					}

					@Override
					public void onCancelled(boolean flag) {
						super.onCancelled(flag);
					}

					public void onComplete() {
						super.onComplete();
						iBackgroundWork.onComplelted();
					};

					public void workToDo() {
						super.workToDo();
						iBackgroundWork.onDoBackGround(asyncTaskLoader.isCancelled());
					};
				});
			}
		});

	}

	@Override
	public void onStart() {
		super.onStart();
		// Pairs with activityStop in onStop, so analytics sees each visible period of the
		// activity.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isMobilecore) {
			// The worker thread only queues the init task, so MobileCore.init itself runs on the
			// handler's thread after the current call returns.
			new Thread(new Runnable() {

				@Override
				public void run() {
					handlerDoWork(new IHandler() {

						@Override
						public void doWork() {
							MobileCore.init(MyLibActionBarActivity.this, "YOUR_MOBILECORE_DEV_HASH",
									MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.ALL_UNITS);
						}
					});

				}
			}).start();
		}

		// Counts activity creations in the CheckUpdate preference and runs the update check every
		// sixth one. The default of 6 makes the first launch check and reset to 0; later creations
		// raise it to 1, 2, 3, 4 and 5, and the one that reads 5 checks again.
		SharePref sharePref = new SharePref(this);
		int checkTime = sharePref.getInt("CheckUpdate", 6);
		if (checkTime >= 5) {
			handlerDoWork(new IHandler() {

				@Override
				public void doWork() {
					new DownloadDataCheckUpdateVersion(MyLibActionBarActivity.this).execute();
				}
			});
			sharePref.set("CheckUpdate", 0);
		} else {
			sharePref.set("CheckUpdate", sharePref.getInt("CheckUpdate", 0) + 1);
		}

	}

	private InterstitialAd interstitial;

	/**
	 * Set by whichever of iniInterstitialAd or showAdmobFullScreenWhenIsLoad runs first; both skip
	 * afterwards, so the first key and setup are kept for the life of the activity.
	 */
	private boolean isIniLoadInterstitialAd = false;

	/**
	 * Does nothing if no interstitial was created or it has not finished loading, and it does not
	 * retry.
	 */
	public void displayInterstitial() {
		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				if (interstitial != null && interstitial.isLoaded()) {
					interstitial.show();
				}
			}
		});
	}

	/**
	 * Only the first call creates and loads the interstitial; later keys are ignored.
	 */
	public void iniInterstitialAd(String key) {
		if (isIniLoadInterstitialAd == false) {
			isIniLoadInterstitialAd = true;
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(key);
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);

		}
	}

	/**
	 * The Handler is built inside doWork so it binds to the handler's thread; after delay
	 * milliseconds it calls displayInterstitial, which shows nothing if loading is not done by
	 * then.
	 */
	public void showAdMobFullScreen(int delay) {
		final int timeDelay = delay;
		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				Handler h = new Handler();
				h.postDelayed(new Runnable() {

					@Override
					public void run() {
						displayInterstitial();
					}
				}, timeDelay);

			}
		});
	}

	/**
	 * Starts loading first, so the delay gives the ad time to load before the display attempt.
	 */
	public void showAdMobFullScreen(String key, int delay) {
		iniInterstitialAd(key);
		final int timeDelay = delay;
		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {

				Handler h = new Handler();
				h.postDelayed(new Runnable() {

					@Override
					public void run() {
						displayInterstitial();
					}
				}, timeDelay);

			}
		});
	}

	/**
	 * Shows the interstitial as soon as it loads, through onAdLoaded. If iniInterstitialAd already
	 * ran, the shared flag skips this whole block, so no listener is attached and nothing shows by
	 * itself.
	 */
	public void showAdmobFullScreenWhenIsLoad(String key) {

		if (isIniLoadInterstitialAd == false) {
			isIniLoadInterstitialAd = true;
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(key);

			interstitial.setAdListener(new AdListener() {

				@Override
				public void onAdClosed() {
					super.onAdClosed();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					Log.e("", " showAdmobFullScreenWhenIsLoad onAdFailedToLoad");
				}

				@Override
				public void onAdLeftApplication() {
					super.onAdLeftApplication();
					Log.e("", "showAdmobFullScreenWhenIsLoad onAdLeftApplication");
					// Tries to show again after the user leaves the app from the ad;
					// displayInterstitial shows only if the ad reports it is loaded.
					displayInterstitial();
				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					Log.e("", "showAdmobFullScreenWhenIsLoad onAdLoaded");
					displayInterstitial();
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
					Log.e("", "showAdmobFullScreenWhenIsLoad onAdOpened");
				}

			});
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);

		}
	}
}
