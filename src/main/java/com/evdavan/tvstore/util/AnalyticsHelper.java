/*
 * Sends Umeng lifecycle events off the calling thread by running TrackingTask instances on a
 * shared executor; error reporting calls MobclickAgent directly on the caller's thread.
 */
package com.evdavan.tvstore.util;

import android.content.Context;

import com.syvetro.os.ThreadPoolExecutor;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class AnalyticsHelper {

    private static final ThreadFactory threadFactory = new UmengThreadFactory();
    /**
     * Pending tasks wait in an unbounded LinkedBlockingQueue, and threads are named by
     * UmengThreadFactory. The field is public, so other code can submit work to the same pool.
     */
    public static final Executor executor = new ThreadPoolExecutor(0, 3, 0,
            500, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(), threadFactory);

    public static void trackResume(Context context) {
        TrackingTask task = new TrackingTask(TrackingTask.ON_RESUME, context);
        task.executeOnExecutor(executor);
    }

    public static void trackPause(Context context) {
        TrackingTask task = new TrackingTask(TrackingTask.ON_PAUSE, context);
        task.executeOnExecutor(executor);
    }

    public static void reportError(Context context) {
        MobclickAgent.onError(context);
    }
}
