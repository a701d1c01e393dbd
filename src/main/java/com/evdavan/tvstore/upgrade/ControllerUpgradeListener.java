/*
 * Reacts to the stages of an upgrade check on behalf of the controller. The checking dialog and
 * the failure and no-upgrade toasts appear only when the controller's manualCheck flag is set. A
 * check error always reaches the callback as onUpgradeFailed. An available upgrade first records
 * in mustUpgrade whether it is forced, which later steers the download and error paths, and then
 * opens the upgrade dialog.
 */
package com.evdavan.tvstore.upgrade;

import com.syvetro.ui.ToastManager;
import com.evdavan.tvstore.R;

class ControllerUpgradeListener implements UpgradeCheckListener {
	final UpgradeController controller;

	ControllerUpgradeListener(UpgradeController controller) {
		this.controller = controller;
	}

	@Override
	public void onCheckStarted() {
		if (controller.manualCheck) {
			controller.showCheckingDialog();
		}
	}

	@Override
	public void onCheckFinished() {
		if (controller.manualCheck) {
			controller.dismissCheckingDialog();
		}
	}

	@Override
	public void onCheckError() {
		if (controller.manualCheck) {
			ToastManager.getInstance(controller.context).makeToast(
					controller.context.getResources().getString(
							R.string.notice_detect_failed), false, false);
		}

		controller.callback.onUpgradeFailed();
	}

	@Override
	public void onNoUpgrade() {
		if (controller.manualCheck) {
			ToastManager.getInstance(controller.context).makeToast(
					controller.context.getResources().getString(
							R.string.notice_no_upgrade), false, false);
		}
	}

	@Override
	public void onUpgradeAvailable(Upgrade upgrade, boolean forceUpgrade) {
		controller.mustUpgrade = forceUpgrade;
		controller.showUpgradeDialog(controller.context, upgrade, forceUpgrade);
	}
}
