/*
 * Singleton front end for game downloads that turns Game objects into Job requests for
 * DownloadService. init must be called first, because the context and MessageRelease it stores are
 * used by every later call. Each APK is kept in an apks folder under the cache directory, named by
 * the MD5 of its URL, with a .apk.tmp file alongside for the download in progress. Start and stop
 * requests reach DownloadService as intents with the action "start" or "stop".
 */
package com.evdavan.tvstore.service.download;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.syvetro.net.NetworkUtil;
import com.syvetro.ui.ToastManager;
import com.syvetro.util.Md5Util;
import com.evdavan.tvstore.R;
import com.evdavan.tvstore.bean.Game;
import com.evdavan.tvstore.db.Job;
import com.evdavan.tvstore.api.StatisticsReporter;
import com.evdavan.tvstore.util.CacheUtils;
import com.evdavan.tvstore.util.GameConverter;
import com.evdavan.tvstore.util.PackageUtils;

import java.io.File;
import java.io.IOException;

public class DownloadManager {

    private static final DownloadManager instance = new DownloadManager();

    /**
     * Null until init runs; every intent and toast built here uses it.
     */
    private Context context;

    private MessageRelease messageRelease;


    private DownloadManager(){

    }

    public static DownloadManager getInstance(){
        return instance;
    }

    public void init(final Context context, final MessageRelease release){
        this.context = context;
        this.messageRelease = release;
        ensureApkDirectory();
    }

    public void startDownload(final Job job){
        sendStartIntent(job);
    }

    /**
     * Returns true only when a new download was sent to DownloadService. An empty URL does
     * nothing. An APK already on disk goes straight to the installer and returns false. With no
     * network a toast is shown and false is returned.
     */
    public boolean downloadGame(final Game game){
        boolean started = false;
        if (!TextUtils.isEmpty(game.getApkUrl())) {
            if (isDownloaded(game.getApkUrl())){
                Log.d("test","downloadGame apk has downloaded");
                PackageUtils.installPackage(this.context, getApkFilePath(game.getApkUrl()));
            }else {
                if (!NetworkUtil.getInstance(context).isNetworkOK()){
                    ToastManager.getInstance(this.context).makeToast(this.context.getString(R.string.err_no_network_available),false,false);
                    return started;
                }else {
                Log.d("test","DownloadManager downloadGame:"+game);
                final Job job = GameConverter.toJob(game);
                job.setFilePath(getApkFilePath(game.getApkUrl()));
                job.setTmpFilePath(getTmpFilePath(game.getApkUrl()));
                sendStartIntent(job);
                started = true;
                }
            }
        }
        return started;
    }

    /**
     * Checks only that the final .apk exists; a partial .apk.tmp does not count as downloaded.
     */
    public boolean isDownloaded(String apkUrl){
        File apkFile = new File(getApkFilePath(apkUrl));
        return apkFile.exists();
    }

    /**
     * Builds the job the same way downloadGame does, and DownloadService matches it to a running
     * task by game id.
     */
    public void stopDownload(final Game game){
        final Job job = GameConverter.toJob(game);
        job.setFilePath(getApkFilePath(game.getApkUrl()));
        job.setTmpFilePath(getTmpFilePath(game.getApkUrl()));
        sendStopIntent(job);
    }

    /**
     * get the apk file store directory
     */
    private String getApkDirectory(){
        return CacheUtils.cacheDir + "/apks/";
    }

    /**
     * For a URL whose MD5 is h, the path is <cacheDir>/apks/h.apk, so a given URL always maps to
     * the same file.
     */
    private String getApkFilePath(String apkUrl) {
        return getApkDirectory() + Md5Util.md5(apkUrl) + ".apk";
    }

    private String getTmpFilePath(String url){
        return getApkDirectory() + Md5Util.md5(url) + ".apk.tmp";
    }

    /**
     * make sure the apk directory exists
     */
    private void ensureApkDirectory() {
        final File file = new File(getApkDirectory());
        if (!file.exists()) {
            file.mkdirs();
        }

        // When external storage is not mounted, chmod 755 makes the directory readable and
        // traversable by other users. The exit status of the command is not checked.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String command = "chmod 755 " + getApkDirectory();
            Runtime runtime = Runtime.getRuntime();
            try {
                runtime.exec(command);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * send start download action with an intent to DownloadService
     * @param job
     */
    private void sendStartIntent(final Job job){
        // statistics action 1: download started
        StatisticsReporter.reportStatistics(""+job.getGameId(), job.getVersionName(), 1);
        // Statistic action 1 is reported before the intent is sent, even if DownloadService later
        // drops the request as a duplicate.
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction("start");
        // The MessageRelease travels in the intent so DownloadService can send status and progress
        // back to it.
        intent.putExtra("client", this.messageRelease);
        intent.putExtra("job", job);
        context.startService(intent);
    }

    /**
     * send stop download action with an intent to DownloadService
     * @param job
     */
    private void sendStopIntent(final Job job){
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction("stop");
        intent.putExtra("client", this.messageRelease);
        intent.putExtra("job", job);
        context.startService(intent);
    }

}
