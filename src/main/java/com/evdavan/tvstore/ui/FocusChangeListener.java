/*
 * Focus listener that gives the current pager page, activity.contentView, a rounded border
 * background while focused and clears it to no background on focus loss. It does nothing before
 * the pager has set a page.
 */
package com.evdavan.tvstore.ui;

import android.view.View;

import com.evdavan.tvstore.R;

class FocusChangeListener implements View.OnFocusChangeListener {
	final GameDetailNewActivity activity;
	public void onFocusChange(View view, boolean flag) {
		if (activity.contentView != null)
			if (flag)
				activity.contentView
						.setBackgroundResource(R.drawable.circle_corner_border_bg);
			else
				activity.contentView.setBackgroundResource(0);
	}

	FocusChangeListener(GameDetailNewActivity gamedetailnewactivity) {
		activity = gamedetailnewactivity;
	}
}
