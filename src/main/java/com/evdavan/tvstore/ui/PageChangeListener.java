/*
 * On each page selection, updates the detail activity's navigation buttons for the new position.
 * It also gives the current page view a rounded border if one is set. Scroll events are ignored.
 */
package com.evdavan.tvstore.ui;

import android.support.v4.view.ViewPager;

import com.evdavan.tvstore.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final GameDetailNewActivity activity;
	public void onPageScrollStateChanged(int i) {
	}

	public void onPageScrolled(int i, float f, int j) {
	}

	public void onPageSelected(int i) {
		activity.updateNavButtons(i);
		if (activity.contentView != null)
			activity.contentView
					.setBackgroundResource(R.drawable.circle_corner_border_bg);
	}

	PageChangeListener(GameDetailNewActivity gamedetailnewactivity) {
		activity = gamedetailnewactivity;
	}
}
