/*
 * Cache listener that, on each change, relabels the detail download button as installed when the
 * activity reports the game installed; otherwise the label stays unchanged.
 */
package com.evdavan.tvstore.ui;

import com.evdavan.tvstore.R;
import com.evdavan.tvstore.cache.CacheListener;

class DetailStatusCallback implements CacheListener {

	public void onChanged() {
		if (activity.isInstalled()) {
			activity.detailDownloadButton.setText(activity.getString(R.string.alreadyInstall));
		}
	}

	DetailStatusCallback(GameDetailNewActivity gamedetailnewactivity) {
		activity = gamedetailnewactivity;
	}

	final GameDetailNewActivity activity;
}
