/*
 * Keeps detached AbsSpinner child views keyed by adapter position for reuse. getScrapView hands
 * out a view and removes it, and addScrapView overwrites any view at that position. clearAll
 * detaches every stored view from the spinner and then empties the map.
 */
package com.evdavan.tvstore.ui.custom;

import android.util.SparseArray;
import android.view.View;

class RecycleBin {
	private final SparseArray<View> scrapViews;
	final AbsSpinner spinner;

	RecycleBin(AbsSpinner absSpinner) {
		super();
		spinner = absSpinner;
		scrapViews = new SparseArray();
	}

	/**
	 * Returns null when nothing is stored at that position.
	 */
	View getScrapView(int position) {
		View scrapView = scrapViews.get(position);
		if (scrapView != null) {
			scrapViews.delete(position);
		}
		return scrapView;
	}

	void clearAll() {
		int size = scrapViews.size();
		int i = 0;
		// Removes each stored view from the spinner before clearing, so no detached child stays
		// referenced.
		do {
			if (i >= size) {
				scrapViews.clear();
				return;
			}
			View scrap = scrapViews.valueAt(i);
			if (scrap != null)
				spinner.removeDetachedView(scrap, true);
			i++;
		} while (true);
	}

	public void addScrapView(int i, View view) {
		scrapViews.put(i, view);
	}
}
