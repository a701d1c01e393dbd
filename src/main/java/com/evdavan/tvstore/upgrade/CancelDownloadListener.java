/*
 * Dialog button handler that cancels the running upgrade through the controller's manager, then
 * reports error code 3 to the controller's error listener.
 */
package com.evdavan.tvstore.upgrade;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnClickListener {
	final UpgradeController controller;

	CancelDownloadListener(UpgradeController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		controller.upgradeManager.cancelUpgrade();
		controller.errorListener
				.onError(3);
	}

}
