/*
 * Splash screen that turns off both ad flags and shows the fistbg layout. After three seconds it
 * starts MainActivity and finishes itself, so Back does not return to it.
 */
package com.welvito.camera1080.editor;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import gioi.developer.mylib.MyLibApp;

public class FistActivity extends MyLibApp {
	CountDownTimer mCountDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both flags are set before super.onCreate, so they are already in place when the base
		// class's own onCreate runs.
		setMobilecore(false);
		setAdmob(false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fistbg);
		// Show the splash screen for three seconds, then open the main screen
		mCountDownTimer = new CountDownTimer(3000, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				Intent mIntent = new Intent(getApplicationContext(), MainActivity.class);
				FistActivity.this.startActivity(mIntent);
				FistActivity.this.finish();
			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		mCountDownTimer.cancel();
		super.onDestroy();
	}
}
