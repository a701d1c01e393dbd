/*
 * Parses a game detail reply and copies its support flag and rate count into
 * GameDetailNewActivity. If the activity has no game yet, it also sets the game. It then refreshes
 * the support button; parse or delivery errors are only logged.
 */
package com.evdavan.tvstore.ui;

import com.evdavan.tvstore.bean.GameDetailResult;
import com.evdavan.tvstore.bean.Result;
import com.evdavan.tvstore.util.GsonUtils;
import com.evdavan.tvstore.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

class DetailResponseHandler extends AsyncHttpResponseHandler {
	final GameDetailNewActivity activity;
	DetailResponseHandler(GameDetailNewActivity gamedetailnewactivity) {
		activity = gamedetailnewactivity;
	}

	@Override
	public void onSuccess(int i, String s) {
		super.onSuccess(i, s);
		try {
			Result<GameDetailResult> result = GsonUtils
					.fromJson(s, new DetailTypeToken(this));
			if (result.getCode() == 200) {
				// A hasSupport of 1 marks the game as supported; any other value clears the flag.
				if (result.getResult().getHasSupport() == 1)
					activity.alreadySupported = true;
				else
					activity.alreadySupported = false;
				activity.rateNum = result.getResult()
						.getRateNum();
				// A game already set on the activity is kept; only a null game is replaced and
				// shown, so showGameInfo runs only when the game came from this reply.
				if (activity.game == null) {
					activity.game = result.getResult()
							.getGame();
					activity.showGameInfo();
				}
				activity.updateSupportButton();
			}
		} catch (Exception e) {
			LogUtils.log("game detail failed: " + e);
		}
	}
}
