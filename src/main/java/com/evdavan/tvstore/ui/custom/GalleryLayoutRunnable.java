/*
 * Posted task that asks the owning Gallery to perform its pending update.
 */
package com.evdavan.tvstore.ui.custom;

class GalleryLayoutRunnable implements Runnable {
	final Gallery gallery;

	GalleryLayoutRunnable(Gallery owner) {
		super();
		gallery = owner;
	}

	public void run() {
		gallery.performPendingUpdate();
	}
}
