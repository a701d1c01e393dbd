/*
 * Message handler for the splash screen that calls fetchRecommend for any message it receives,
 * whatever its what field or contents.
 */
package com.evdavan.tvstore.ui;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {

	public void handleMessage(Message message) {
		super.handleMessage(message);
		activity.fetchRecommend();
	}

	SplashHandler(SplashScreenActivity splashscreenactivity) {
		activity = splashscreenactivity;
	}

	final SplashScreenActivity activity;
}
