/*
 * On each timer tick, copies the service's running read count into the download handler's bundle
 * as "read" and sends it to UpgradeManager as an UPDATE_PROGRESS result.
 */
package com.evdavan.tvstore.upgrade;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

    final ApkDownloadHandler handler;

    ProgressTimerTask(final ApkDownloadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        //发送消息给UpgradeManager,更新进度
        handler.bundle.putInt("read", handler.service.readCount);
        handler.service.sendResult(UpgradeManager.UPDATE_PROGRESS, handler.bundle);
    }

}
