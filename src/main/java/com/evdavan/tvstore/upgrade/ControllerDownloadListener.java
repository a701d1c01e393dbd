/*
 * When a download completes, closes the controller's download dialog and, only for a forced
 * upgrade, tells the callback the package is ready to install.
 */
package com.evdavan.tvstore.upgrade;

class ControllerDownloadListener implements DownloadCompleteListener {
	final UpgradeController controller;

	ControllerDownloadListener(UpgradeController controller) {
		this.controller = controller;
	}

	@Override
	public void onDownloadComplete(String path) {
		controller.dismissDownloadDialog();

		if (controller.mustUpgrade) {
			controller.callback.onReadyToInstall();
		}
	}

}
