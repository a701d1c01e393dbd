/*
 * Positive-button handler of the upgrade dialog: it closes the dialog, then reports error 4 when
 * NetworkUtil gives a network type of -1. Otherwise it starts downloading the upgrade's APK URL
 * and opens the controller's download progress dialog.
 */
package com.evdavan.tvstore.upgrade;

import android.content.Context;
import android.content.DialogInterface;

import com.syvetro.net.NetworkUtil;

class InstallClickListener implements DialogInterface.OnClickListener {
	final UpgradeController controller;
	final Context context;
	final Upgrade upgrade;

	InstallClickListener(UpgradeController controller, Context context,
			Upgrade upgrade) {
		this.controller = controller;
		this.context = context;
		this.upgrade = upgrade;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (NetworkUtil.getInstance(context).getNetworkType() == -1) {
			// no network
			controller.errorListener.onError(4);
		} else {
			controller.upgradeManager.downloadApk(upgrade.getApkUrl());
			controller.showDownloadDialog(context);
		}
	}

}
