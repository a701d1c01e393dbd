/*
 * Keeps the store's record of installed games in step with the device by reacting to system
 * package broadcasts. On an install it looks up a pending download job for that package. If one
 * exists, it reports an install statistic, saves the job as an installed game, posts
 * MyGameAddedEvent and drops the job from JobManager. On an uninstall that is not part of a
 * replace, it reports a removal statistic when a saved game matches, then deletes the saved record
 * by package name.
 */
package com.evdavan.tvstore.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdavan.tvstore.api.StatisticsReporter;
import com.evdavan.tvstore.db.DBInstance;
import com.evdavan.tvstore.db.Job;
import com.evdavan.tvstore.db.MyGame;
import com.evdavan.tvstore.service.download.JobManager;
import com.evdavan.tvstore.ui.common.MyGameAddedEvent;
import com.evdavan.tvstore.util.GameConverter;
import com.evdavan.tvstore.util.LogUtils;

import de.greenrobot.event.EventBus;

public class DeviceAppChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            String appPackage = intent.getDataString();
            // The data string is a URI such as "package:com.example.game", and everything after
            // the first colon is kept, giving "com.example.game".
            if (appPackage.indexOf("package:") != -1) {
                appPackage = appPackage.substring(appPackage.indexOf(":") + 1);
            }
            LogUtils.log("DeviceAppChangeReceiver onReceive PACKAGE_ADDED:" + appPackage);

            Job job = DBInstance.getInstance().getJobByPackageName(appPackage);
            LogUtils.log("job:" + job);
            // Only packages downloaded through the store have a job, so installs from elsewhere
            // are logged and then ignored.
            if (job!= null) {
                // statistics action 2: game installed
                StatisticsReporter.reportStatistics("" + job.getGameId(), job.getVersionName(), 2);
                MyGame myGame = GameConverter.toMyGame(job);
                DBInstance.getInstance().insertMyGame(myGame);
                EventBus.getDefault().post(new MyGameAddedEvent());
                JobManager.getInstance().removeByPackage(appPackage);
            }
        } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            // This branch is reached only for a real uninstall; when EXTRA_REPLACING is true an
            // update is in progress and the saved game is kept.
            String appPackage = intent.getDataString();
            if (appPackage.indexOf("package:") != -1) {
                appPackage = appPackage.substring(appPackage.indexOf(":") + 1);
            }
            LogUtils.log("DeviceAppChangeReceiver onReceive PACKAGE_REMOVED:" + appPackage);

            MyGame myGame = DBInstance.getInstance().getMyGameByPackageName(appPackage);
            if (myGame != null) {
                // statistics action 3: game removed
                StatisticsReporter.reportStatistics("" + myGame.getGameId(), myGame.getVersionName(), 3);
            }
            // The delete runs whether or not a saved game matched; with no match it removes
            // nothing.
            DBInstance.getInstance().deleteMyGameByPackageName(appPackage);
        }
    }

}
