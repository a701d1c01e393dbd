/*
 * Turns error codes from the upgrade flow into user feedback: code 2 shows the SD card notice and
 * closes the download dialog, code 4 shows the network notice, and any other code shows nothing.
 */
package com.evdavan.tvstore.upgrade;

import android.os.Handler;

import com.syvetro.ui.ToastManager;
import com.evdavan.tvstore.R;

class ControllerErrorListener implements ErrorListener {
	final UpgradeController controller;

	ControllerErrorListener(UpgradeController controller) {
		this.controller = controller;
	}

	@Override
	public void onError(int error) {
		switch (error) {
		case 2:
			ToastManager.getInstance(controller.context).makeToast(
					controller.context.getResources().getString(
							R.string.notice_sd_not_available), false, false);
			controller.dismissDownloadDialog();
			break;
		case 4:
			ToastManager.getInstance(controller.context).makeToast(
					controller.context.getResources().getString(
							R.string.notice_network_unavailable), false, false);
			break;
		default:
			break;
		}

		// For a forced upgrade every code, including 3 from cancelling, still ends in
		// onReadyToInstall, posted 500 ms later on the calling thread's looper.
		if (controller.mustUpgrade) {
			// Notify the callback after a short delay
			new Handler().postDelayed(new DelayedDismissTask(this), 500);
		}
	}

}
