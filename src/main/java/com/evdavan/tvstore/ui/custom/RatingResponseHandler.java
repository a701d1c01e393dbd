/*
 * Handles the rating POST response for a RatingDialog and shows toasts through the dialog's
 * context. Failure always toasts. A success body is parsed as a Result through ResultTypeToken and
 * toasts only when its code is 200.
 */
package com.evdavan.tvstore.ui.custom;

import com.syvetro.ui.ToastManager;
import com.evdavan.tvstore.bean.Result;
import com.evdavan.tvstore.util.GsonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

class RatingResponseHandler extends AsyncHttpResponseHandler {
	final RatingDialog dialog;

	RatingResponseHandler(RatingDialog ratingDialog)
	{
		super();
		dialog = ratingDialog;
	}

	public void onFailure(Throwable throwable, String s)
	{
		super.onFailure(throwable, s);
		ToastManager.getInstance(dialog.context).makeToast("\u8BC4\u5206\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5!", false);
	}

	public void onSuccess(int i, String s)
	{
		super.onSuccess(i, s);
		try
		{
			Result result = GsonUtils.fromJson(s, new ResultTypeToken(this));
			if (result.getCode() == 200)
				ToastManager.getInstance(dialog.context).makeToast("\u8BC4\u5206\u6210\u529F", false);
		}
		catch (Exception exception)
		{
			// Any exception while parsing or toasting ends the handler with no message shown.
			return;
		}
	}
}
