/*
 * Runnable posted by the error listener; when it runs, the controller's callback is told the
 * upgrade is ready to install.
 */
package com.evdavan.tvstore.upgrade;

class DelayedDismissTask implements Runnable {
	final ControllerErrorListener listener;

	DelayedDismissTask(ControllerErrorListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.controller.callback.onReadyToInstall();
	}

}
