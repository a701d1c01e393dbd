/*
 * Runs on the thread SplashScreenActivity starts. It reloads download jobs, prepares the cache
 * directory, then sends message 0 to the activity's handler.
 */
package com.evdavan.tvstore.ui;

import com.evdavan.tvstore.service.download.JobManager;
import com.evdavan.tvstore.util.CacheUtils;

class InitTask implements Runnable {

	final SplashScreenActivity activity;

	InitTask(SplashScreenActivity splashScreenActivity) {
		activity = splashScreenActivity;
	}

	@Override
	public void run() {
		JobManager.getInstance().reload(activity);
		CacheUtils.initCacheDir(activity);
		activity.handler.sendEmptyMessage(0);
	}
}
