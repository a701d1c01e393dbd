/*
 * Picks a cache directory once and keeps it in a static field shared by all callers; cacheDir
 * stays null until initCacheDir runs.
 */
package com.evdavan.tvstore.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

public class CacheUtils {

    public static String cacheDir;

    public static void initCacheDir(Context context) {
        String mountState = Environment.getExternalStorageState();
        // The external app cache is used only while shared storage is mounted.
        if (Environment.MEDIA_MOUNTED.equals(mountState)) {
            cacheDir = context.getExternalCacheDir().getPath();
        }
        else {
            cacheDir = context.getCacheDir().getPath();
        }
        Log.e("CacheUtils","mCacheDir:" + cacheDir);
    }
}
