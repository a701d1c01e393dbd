/*
 * Upgrade callbacks for the main screen: a failed check is ignored, and an upgrade that is ready
 * to install finishes the activity.
 */
package com.evdavan.tvstore.ui;

import com.evdavan.tvstore.upgrade.UpgradeCallback;

class UpgradeListener implements UpgradeCallback {

	final TVStoreActivity activity;

	UpgradeListener(TVStoreActivity tVStoreActivity) {
		activity = tVStoreActivity;
	}

	@Override
	public void onUpgradeFailed() {
	}

	@Override
	public void onReadyToInstall() {
		activity.finish();
	}
}
