/*
 * Forwards each progress report, total then current, to the controller, which updates its download
 * dialog using its own context.
 */
package com.evdavan.tvstore.upgrade;

class ControllerProgressListener implements DownloadProgressListener {
	final UpgradeController controller;

	ControllerProgressListener(UpgradeController controller) {
		this.controller = controller;
	}

	@Override
	public void onProgress(int total, int current) {
		controller.updateDownloadProgress(controller.context, total, current);
	}

}
