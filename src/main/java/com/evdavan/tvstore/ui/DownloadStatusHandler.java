/*
 * Download listener that maps status codes from the download service onto the detail activity's
 * button text and download state. Status 4 clears isDownloading and relabels the button, 3 shows
 * the in-queue label, and 5 calls resetDownloadState. Any other code is only logged.
 */
package com.evdavan.tvstore.ui;

import com.syvetro.util.LogUtils;
import com.evdavan.tvstore.R;
import com.evdavan.tvstore.service.download.ResultListener;
import com.evdavan.tvstore.util.PackageUtils;

class DownloadStatusHandler implements ResultListener {

	public void onDownloadStatusChanged(int id, int status) {
		LogUtils.d("test", "GameDetailActivity StatusChangedListener :"
				+ id + "," + status);

		if (status == 4) {
			activity.isDownloading = false;
			// The label depends on PackageUtils.isSystemOrRooted: alreadyInstall when it returns
			// true, installing otherwise.
			if (PackageUtils.isSystemOrRooted(activity)) {
				activity.detailDownloadButton.setText(activity
						.getString(R.string.alreadyInstall));

			} else {
				activity.detailDownloadButton.setText(activity
						.getString(R.string.installing));
			}
		} else if (status == 3) {
			activity.detailDownloadButton.setText(activity
					.getString(R.string.status_in_queue));
		} else if (status == 5) {
			activity.resetDownloadState();
		}

	}

	DownloadStatusHandler(GameDetailNewActivity gamedetailnewactivity) {
		activity = gamedetailnewactivity;
	}

	final GameDetailNewActivity activity;
}
