/*
 * Both callbacks clear pressed state and loadingMore, then redraw and relayout the list. onChanged
 * only flags needsRelayout, while onInvalidated resets the list first.
 */
package com.evdavan.tvstore.ui.custom;

import android.database.DataSetObserver;

/**
 * Watches the data set of a {@link HorizontalListView} for changes.
 * 
 */
class ListDataObserver extends DataSetObserver {
	final HorizontalListView list;

	ListDataObserver(HorizontalListView listView) {
		super();
		list = listView;
	}

	public void onChanged() {
		list.needsRelayout = true;
		list.loadingMore = false;
		list.clearPressedState();
		list.invalidate();
		list.requestLayout();
	}

	public void onInvalidated() {
		list.loadingMore = false;
		list.clearPressedState();
		list.resetList();
		list.invalidate();
		list.requestLayout();
	}
}
