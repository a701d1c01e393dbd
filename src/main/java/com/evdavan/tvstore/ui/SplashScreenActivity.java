/*
 * Start-up screen. onCreate starts the download-history sync, error reporting and
 * UpdateMyGameService, then runs InitTask on a new thread that reports back through handler.
 * fetchRecommend posts the recommendation request, and RecommendResponseHandler ends in goToMain.
 */
package com.evdavan.tvstore.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.evdavan.tvstore.R;
import com.evdavan.tvstore.api.ApiClient;
import com.evdavan.tvstore.service.UpdateMyGameService;
import com.evdavan.tvstore.ui.common.TVStoreApplication;
import com.evdavan.tvstore.util.AnalyticsHelper;
import com.evdavan.tvstore.util.DownloadHistorySync;
import com.evdavan.tvstore.util.LogUtils;
import com.loopj.android.http.RequestParams;

public class SplashScreenActivity extends Activity {

	/**
	 * Created with the activity. InitTask sends it a message from its worker thread once loading
	 * and cache setup finish.
	 */
	Handler handler = new SplashHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		DownloadHistorySync.syncDownloadHistory(this);
		AnalyticsHelper.reportError(this);
		UpdateMyGameService.start(this);
		new Thread(new InitTask(this)).start();
	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsHelper.trackPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.trackResume(this);
	}

	final void fetchRecommend() {
		RequestParams params = new RequestParams();
		params.put("channel", TVStoreApplication.channelName);
		LogUtils.log("fetch recommend: " + TVStoreApplication.channelName);
		ApiClient.post("http://store.example/api/recommend", params, new RecommendResponseHandler(this));
	}

	final void goToMain() {
		TVStoreActivity.start(this);
		// Finishing removes the splash screen, so pressing back on the main screen does not return
		// here.
		finish();
	}

}
