/*
 * Handles the recommendation reply for the splash screen. Every outcome ends in goToMain: network
 * failure, non-200 code, parse error or success. Only a 200 code first stores the list in
 * TVStoreApplication.recommendList.
 */
package com.evdavan.tvstore.ui;

import com.evdavan.tvstore.bean.Recommend;
import com.evdavan.tvstore.bean.Result;
import com.evdavan.tvstore.ui.common.TVStoreApplication;
import com.evdavan.tvstore.util.GsonUtils;
import com.evdavan.tvstore.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

class RecommendResponseHandler extends AsyncHttpResponseHandler {

	final SplashScreenActivity activity;

	RecommendResponseHandler(SplashScreenActivity splashScreenActivity) {
		activity = splashScreenActivity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		activity.goToMain();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		super.onSuccess(statusCode, content);
		try {
			Result<List<Recommend>> result = GsonUtils.fromJson(content, new RecommendTypeToken(this));
			// The code checked here is the one inside the parsed JSON body, not the HTTP status.
			if (result.getCode() == 200) {
				TVStoreApplication.recommendList = result.getResult();
				LogUtils.log("recommend sizie :" + result.getResult());
				activity.goToMain();
			} else {
				activity.goToMain();
			}
		} catch (Exception e) {
			activity.goToMain();
		}

	}
}
