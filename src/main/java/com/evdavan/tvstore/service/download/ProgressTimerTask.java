/*
 * Timer callback that resends its download task's shared extras bundle with code 2 on every tick.
 */
package com.evdavan.tvstore.service.download;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    
    final DownloadTask task;
    
    ProgressTimerTask(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.service.sendResult(2, task.extras);
    }
}
