package com.syvetro.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;

import java.util.Map;
import java.util.WeakHashMap;

/** Network state and a partial wake lock, one instance per context. */
public class NetworkUtil {

    private static final Map<Context, NetworkUtil> instances = new WeakHashMap<Context, NetworkUtil>();

    private final Context context;
    private PowerManager.WakeLock wakeLock;

    private NetworkUtil(Context context) {
        this.context = context;
    }

    public static synchronized NetworkUtil getInstance(Context context) {
        NetworkUtil util = instances.get(context);
        if (util == null) {
            // the application context, so the map's value does not hold its key
            util = new NetworkUtil(context.getApplicationContext());
            instances.put(context, util);
        }
        return util;
    }

    /** The active network's ConnectivityManager.TYPE_*, or -1 when there is none. */
    public int getNetworkType() {
        NetworkInfo info = activeNetwork();
        return info == null ? -1 : info.getType();
    }

    /** Whether the active network is connected. */
    public boolean isNetworkOK() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    private NetworkInfo activeNetwork() {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    /** Same as acquireWakeLock(true). */
    public void acquireWakeLock() {
        acquireWakeLock(true);
    }

    /**
     * Keeps the CPU on until releaseWakeLock().
     *
     * @param referenceCounted true: each acquire needs its own release; false: one release frees it
     */
    public synchronized void acquireWakeLock(boolean referenceCounted) {
        if (wakeLock == null) {
            PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        }
        wakeLock.setReferenceCounted(referenceCounted);
        wakeLock.acquire();
    }

    public synchronized void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
