/*
 * Posted task that sets the pager's scroll state to idle and then repopulates its pages.
 */
package com.evdavan.tvstore.ui.custom;

import android.support.v4.view.ViewPager;

class ResetPagerRunnable implements Runnable {
	final VerticalViewPager pager;

	ResetPagerRunnable(VerticalViewPager viewPager) {
		pager = viewPager;
	}

	public void run()
	{
		pager.setScrollState(ViewPager.SCROLL_STATE_IDLE);
		pager.populate();
	}
}
