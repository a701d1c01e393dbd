/*
 * Negative-button handler of the upgrade dialog: it reports error 3 to the controller's error
 * listener, then dismisses the dialog.
 */
package com.evdavan.tvstore.upgrade;

import android.content.DialogInterface;

class UpgradeCancelListener implements DialogInterface.OnClickListener {
	final UpgradeController controller;

	UpgradeCancelListener(UpgradeController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		controller.errorListener.onError(3);
		dialog.dismiss();
	}

}
