package com.syvetro.os;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Like IntentService, but the intents are handled concurrently, each on its own thread.
 */
public abstract class ConcurrentIntentService extends Service {

    private final String name;
    private final boolean stopWhenIdle;
    private ExecutorService executor;
    private int pending;
    private int lastStartId;

    /**
     * @param name the name of the worker threads
     * @param stopWhenIdle true to stop the service once every intent is handled; false to keep it
     *        (and its state) until stopSelf()
     */
    public ConcurrentIntentService(String name, boolean stopWhenIdle) {
        this.name = name;
        this.stopWhenIdle = stopWhenIdle;
    }

    /** Called on the main thread for each intent; false to not handle it. */
    protected boolean onPreHandleIntent(Intent intent) {
        return true;
    }

    /** Called on a worker thread for each intent that onPreHandleIntent accepted. */
    protected abstract void onHandleIntent(Intent intent);

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        synchronized (this) {
            pending++;
            lastStartId = startId;
        }
        if (onPreHandleIntent(intent)) {
            synchronized (this) {
                if (executor == null) {
                    executor = Executors.newCachedThreadPool(r -> new Thread(r, name));
                }
                executor.execute(() -> {
                    try {
                        onHandleIntent(intent);
                    } finally {
                        finished();
                    }
                });
            }
        } else {
            finished();
        }
        return START_NOT_STICKY;
    }

    private synchronized void finished() {
        if (--pending == 0 && stopWhenIdle) {
            stopSelf(lastStartId);
        }
    }

    /** Interrupts the intents being handled. */
    protected synchronized void cancel() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    @Override
    public void onDestroy() {
        cancel();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
