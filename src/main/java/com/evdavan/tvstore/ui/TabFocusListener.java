/*
 * Selects a tab when it gains focus, reading its position from the tag that buildTabs set and
 * skipping the tab that is already current.
 */
package com.evdavan.tvstore.ui;

import android.view.View;

class TabFocusListener implements View.OnFocusChangeListener {

	final TVStoreActivity activity;

	TabFocusListener(TVStoreActivity tVStoreActivity) {
		activity = tVStoreActivity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		int position = (Integer) view.getTag();
		if (hasFocus && activity.currentTab != position) {
			activity.selectTab(position);
		}
	}
}
