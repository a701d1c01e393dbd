/*
 * Click handler for the detail download button. It launches the game if it is installed; otherwise
 * it calls toggleDownload, unless JobManager reports a completed job for that game id.
 */
package com.evdavan.tvstore.ui;

import android.view.View;

import com.evdavan.tvstore.service.download.JobManager;
import com.evdavan.tvstore.util.ApkUtil;

class DownloadClickListener implements View.OnClickListener {

	public void onClick(View view) {
		if (activity.game == null) {
			// the detail has not come yet
			return;
		}
		if (activity.isInstalled()) {
			ApkUtil.launchApp(activity, activity.game.getPackageName());
		} else if (!JobManager.getInstance().isCompleted(activity.game.getId())) {
			activity.toggleDownload();
		}
	}

	DownloadClickListener(GameDetailNewActivity gamedetailnewactivity) {
		activity = gamedetailnewactivity;
	}

	final GameDetailNewActivity activity;
}
