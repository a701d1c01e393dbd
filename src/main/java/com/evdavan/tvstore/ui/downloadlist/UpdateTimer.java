/*
 * Polling task that refreshes the activity's job list. Unless stopped, it posts the activity's
 * current updateTimer, not necessarily itself, again after 5 s on the activity's handler.
 */
package com.evdavan.tvstore.ui.downloadlist;

import android.util.Log;

class UpdateTimer implements Runnable {

    final DownloadListActivity activity;
    private boolean stopped;

    UpdateTimer(DownloadListActivity activity) {
        this.activity = activity;
        this.stopped = false;
    }

    public void stop() {
        this.stopped = true;
    }
    
    @Override
    public void run() {
        activity.refreshJobs();
        Log.e("timer", "updateDownloadRation");
        if (!this.stopped) {
            activity.handler.postDelayed(activity.updateTimer, 5000);
        }
    }
}
