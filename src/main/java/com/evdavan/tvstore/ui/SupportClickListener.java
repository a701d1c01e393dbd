/*
 * Click handler for the like button on the detail screen. If the game is not yet supported, it
 * posts the game id, device id and channel to the support endpoint and reloads the game detail.
 * Otherwise it only shows a toast.
 */
package com.evdavan.tvstore.ui;

import android.view.View;

import com.syvetro.ui.ToastManager;
import com.evdavan.tvstore.api.ApiClient;
import com.evdavan.tvstore.ui.common.TVStoreApplication;
import com.loopj.android.http.RequestParams;

class SupportClickListener implements View.OnClickListener {

	public void onClick(View view) {
		if (!activity.alreadySupported) {
			RequestParams requestparams = new RequestParams();
			requestparams.put("game_id", activity.gameId);
			requestparams.put("device_id", TVStoreApplication.deviceId);
			requestparams.put("channel", TVStoreApplication.channelName);
			ApiClient.post("http://appstore.example/api/game_support",
					requestparams, new SupportResponseHandler(this));
			// Runs right after the request is sent, so the reloaded detail can arrive before or
			// after the support reply is handled.
			activity.loadGameDetail();
		} else {
			ToastManager.getInstance(activity).makeToast("您已经对该游戏点赞",
					false);
		}

	}

	SupportClickListener(GameDetailNewActivity gamedetailnewactivity) {
		activity = gamedetailnewactivity;
	}

	final GameDetailNewActivity activity;
}
