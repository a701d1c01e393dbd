/*
 * Runs game APK downloads on a shared thread pool and reports their state to a ResultReceiver
 * client. Each start intent carries a Job and the client. A new DownloadTask is registered in
 * runningTasks by game id, added to JobManager and run on the pool, while a repeat start for a
 * game id already running is ignored. Stop intents cancel one game or all games, and each
 * cancelled task sends status 6. A wake lock and a shared HTTP client are held from onCreate until
 * onDestroy.
 */
package com.evdavan.tvstore.service.download;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.util.Log;

import com.syvetro.net.AndroidHttpClient;
import com.syvetro.net.NetworkUtil;
import com.syvetro.os.ThreadPoolExecutor;
import com.syvetro.util.StringUtil;
import com.evdavan.tvstore.db.Job;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class DownloadService extends Service {

    /**
     * Static and keyed by game id, so the active downloads outlive a single service instance for
     * as long as the process lives.
     */
    static final ConcurrentHashMap<Integer, DownloadTask> runningTasks = new ConcurrentHashMap<Integer, DownloadTask>();

    private static final ThreadFactory threadFactory = new DownloadThreadFactory();

    private static final Executor executor = new ThreadPoolExecutor(2, 2, Integer.MAX_VALUE, 0L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), threadFactory);

    private boolean stopWhenIdle = false;

    private boolean restartable;

    /**
     * Replaced on every start command by the receiver in the latest intent, so results for all
     * tasks go to the most recent client.
     */
    private ResultReceiver client;

    Handler handler = new DownloadHandler(this);

    AndroidHttpClient httpClient;

    /**
     * Returns a snapshot; later changes to runningTasks do not affect the returned list.
     */
    public static List<Integer> getRunningGameIds() {
        final List<Integer> result = new ArrayList<Integer>();
        for (Map.Entry<Integer, DownloadTask> entry : runningTasks.entrySet()) {
            result.add(entry.getKey());
        }
        return result;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        NetworkUtil.getInstance(this).acquireWakeLock();

        httpClient = AndroidHttpClient.getThreadSafeInstance(this);
        // The connect and socket read timeouts are both 90000 ms, that is, 90 seconds.
        httpClient.getParams().setParameter("http.connection.timeout", 90000);
        httpClient.getParams().setParameter("http.socket.timeout", 90000);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Every branch below overwrites this value: START_REDELIVER_INTENT when restartable is
        // set, START_NOT_STICKY otherwise.
        int result = START_REDELIVER_INTENT;
        client = intent.getParcelableExtra("client");
        final Job job = intent.getParcelableExtra("job");
        DownloadTask task;
        // Stop actions are carried out inside handleAction, which then returns false, and the
        // service may stop if nothing is running.
        if (!handleAction(intent)) {
            stopIfIdle();
            result = (restartable ? START_REDELIVER_INTENT : START_NOT_STICKY);
        } else if (runningTasks.keySet().contains(job.getGameId())) {
            result = (restartable ? START_REDELIVER_INTENT : START_NOT_STICKY);
        } else {
            task = new DownloadTask(this, job.getGameId(), job.getName());
            // The task is registered before it runs so that a stop arriving right away can find
            // and cancel it.
            runningTasks.put(job.getGameId(), task);
            JobManager.getInstance().addJob(job);
            // status 0: download started
            sendResult(0, task.extras);
            task.executeOnExecutor(executor, intent);
            result = (restartable ? START_REDELIVER_INTENT : START_NOT_STICKY);
        }
        return result;
    }

    /**
     * cancel a specific downloading game
     *
     * @param gameId
     */
    private void cancelGame(final int gameId) {
        // The job is removed even when no task is running; status 6 is sent only when a task
        // existed.
        JobManager.getInstance().removeJob(gameId, false);
        DownloadTask task = runningTasks.get(gameId);
        if (task != null) {
            cancelTask(task);
            runningTasks.remove(gameId);
        }
    }

    /**
     * Sends a status code and its data to the client ResultReceiver.
     *
     * @see android.os.ResultReceiver#send(int, android.os.Bundle)
     */
    final void sendResult(final int resultCode, final Bundle data) {
        client.send(resultCode, data);
    }

    /**
     * rename download apk file
     *
     * @param job
     */
    void processDownloadedApk(Job job){
        File sourceFile = null;
        File renameFile = null;
        String renameFilePath;
        try{
            // Moves the finished .apk.tmp onto the final .apk path, and chmod 644 then makes it
            // readable by other users. A job without a temp path is left untouched, and an
            // IOException from exec is only logged.
            if (!StringUtil.isNullOrEmpty(job.getTmpFilePath())){
                sourceFile = new File(job.getTmpFilePath());
                renameFilePath = job.getFilePath();
                renameFile = new File(renameFilePath);
                sourceFile.renameTo(renameFile);
                String command = "chmod 644 " + renameFilePath;
                Runtime runtime = Runtime.getRuntime();
                runtime.exec(command);
            }
        } catch (IOException e) {
            Log.e("GameDownloadService","processAppDownloaded error when renaming apk file:" + e.getMessage());
        }
    }


    /**
     * cancel a DownloadTask
     *
     * @param task
     */
    private void cancelTask(final DownloadTask task) {
        // The task is cancelled, its timer stopped and its cancelled flag set before the client
        // learns of status 6.
        task.cancel(true);
        task.cancelTimer();
        task.cancelled = true;
        // status 6: download cancelled
        sendResult(6, task.extras);
    }


    /**
     * Any action other than "stop" or "stopAll" returns true and is treated as a start.
     */
    private boolean handleAction(final Intent intent){
       boolean startRequested = true;
       if (intent.getAction().equals("stop")) {
           final Job job = intent.getParcelableExtra("job");
           cancelGame(job.getGameId());
           startRequested = false;
       } else if (intent.getAction().equals("stopAll")) {
           cancelAll();
           startRequested = false;
       }
        return startRequested;
    }

    /**
     * cancel all running tasks
     */
    private void cancelAll() {
        // Each task's job is removed using the gameId in its extras before the task is cancelled;
        // the map is cleared once at the end.
        for (DownloadTask task : runningTasks.values()) {
            JobManager.getInstance().removeJob(task.extras.getInt("gameId"), false);
            cancelTask(task);
        }
        runningTasks.clear();
    }


    /**
     * Stops only when stopWhenIdle is set and no task remains in runningTasks.
     */
    final void stopIfIdle() {
        if (stopWhenIdle && runningTasks.isEmpty()) {
            stopSelf();
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The wake lock is released first, then every task is cancelled, each sending status 6,
        // and the HTTP connections are shut down last.
        NetworkUtil.getInstance(this).releaseWakeLock();
        cancelAll();
        httpClient.getConnectionManager().shutdown();
    }

}
