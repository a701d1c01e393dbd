/*
 * Handles the reply to a support request. On a body code of 200, it marks the detail activity as
 * supported and makes the support text disabled and unfocusable. It then moves focus to the rate
 * text and shows a success toast. Network failures and parse errors are only logged.
 */
package com.evdavan.tvstore.ui;

import com.syvetro.ui.ToastManager;
import com.evdavan.tvstore.util.GsonUtils;
import com.evdavan.tvstore.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

class SupportResponseHandler extends AsyncHttpResponseHandler {
	SupportResponseHandler(SupportClickListener listener) {
		owner = listener;
	}

	@Override
	public void onFailure(Throwable throwable, String s) {
		super.onFailure(throwable, s);
		LogUtils.log((new StringBuilder())
				.append("error when doSupport data, error:")
				.append(throwable == null ? "" : throwable.getMessage())
				.toString());
	}

	@Override
	public void onSuccess(int i, String s) {
		super.onSuccess(i, s);
		try {
			if (GsonUtils.fromJson(s, new SupportTypeToken(this))
					.getCode() == 200) {
				owner.activity.alreadySupported = true;
				// Disabled and made unfocusable so the support control cannot be chosen again;
				// focus is moved elsewhere because it would otherwise be left on this control.
				owner.activity.supportText.setEnabled(false);
				owner.activity.supportText.setFocusable(false);
				owner.activity.supportText.setFocusableInTouchMode(false);
				owner.activity.rateText.requestFocus();
				ToastManager.getInstance(owner.activity).makeToast("点赞成功",
						false);
			}
		} catch (Exception e) {
			LogUtils.log("doSupport failed: " + e);
		}
	}

	final SupportClickListener owner;
}
