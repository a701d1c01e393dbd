/*
 * Shows a RatingBar for one game. Pressing Enter or D-pad center posts the rating to the store API
 * and closes the dialog. The request carries the game id, the whole-star rating, and the device id
 * and channel name from TVStoreApplication. RatingResponseHandler reports the outcome through
 * toasts.
 */
package com.evdavan.tvstore.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.RatingBar;

import com.syvetro.ui.ToastManager;
import com.evdavan.tvstore.R;
import com.evdavan.tvstore.api.ApiClient;
import com.evdavan.tvstore.ui.common.TVStoreApplication;
import com.loopj.android.http.RequestParams;

public class RatingDialog extends Dialog {
		Context context;
		private String gameId;
		private RatingBar ratingBar;

		public RatingDialog(Context context, String gameId) {
			super(context, R.style.MyDialog);
			this.context = context;
			this.gameId = gameId;
			initView();
		}

		private void initView() {
			setContentView(R.layout.dialog_rating);
			ratingBar = (RatingBar) findViewById(R.id.ratingBar1);
		}

		private void submitRating() {
			// The cast drops any fraction, so a 3.5-star rating is sent as 3.
			int rate = (int) ratingBar.getRating();
			// A zero rating sends no request and shows a prompt toast instead.
			if (rate > 0) {
				RequestParams params = new RequestParams();
				params.put("game_id", gameId);
				params.put("rate_num", String.valueOf(rate));
				params.put("device_id", TVStoreApplication.deviceId);
				params.put("channel", TVStoreApplication.channelName);
				ApiClient.post("http://store.example/api/game_rate", params, new RatingResponseHandler(this));
			} else {
				ToastManager.getInstance(context).makeToast("您没有选择评分，请重试", false);
			}
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				submitRating();
				// The dialog closes whether or not a request was sent; other keys fall through to
				// Dialog.
				dismiss();
				return true;

			}
			return super.onKeyDown(keyCode, event);
		}

	}
