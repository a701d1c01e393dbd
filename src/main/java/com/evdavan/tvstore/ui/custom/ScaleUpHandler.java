/*
 * Handler that retries ScaleUpLayout.showIndicator when the layout's delayed showMessage arrives;
 * other message codes are ignored.
 */
package com.evdavan.tvstore.ui.custom;

import android.os.Handler;
import android.os.Message;

class ScaleUpHandler extends Handler {
	final ScaleUpLayout layout;

	ScaleUpHandler(ScaleUpLayout v) {
		super();
		layout = v;
	}

	public void handleMessage(Message msg) {
		if (msg.what == layout.showMessage) {
			layout.showIndicator();
		}
	}
}
