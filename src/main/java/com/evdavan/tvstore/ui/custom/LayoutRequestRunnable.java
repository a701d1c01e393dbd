/*
 * Posted task that requests a fresh layout pass on its HorizontalListView.
 */
package com.evdavan.tvstore.ui.custom;

class LayoutRequestRunnable implements Runnable {
	final HorizontalListView list;

	LayoutRequestRunnable(HorizontalListView listView)
	{
		super();
		list = listView;
	}

	public void run()
	{
		list.requestLayout();
	}
}
