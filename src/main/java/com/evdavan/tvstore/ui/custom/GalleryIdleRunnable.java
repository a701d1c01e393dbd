/*
 * Posted task that lifts the gallery's selection-change suppression and then reports the current
 * selection.
 */
package com.evdavan.tvstore.ui.custom;

class GalleryIdleRunnable implements Runnable {
	final Gallery gallery;

	GalleryIdleRunnable(Gallery owner) {
		super();
		gallery = owner;
	}

	public void run() {
		gallery.suppressSelectionChanged = false;
		gallery.selectionChanged();
	}
}
