/*
 * Writes each message to the Android log at error level under one fixed tag.
 */
package com.evdavan.tvstore.util;

import android.util.Log;

public class LogUtils {

    public static void log(String message) {
        Log.e("TVMarket", format(message));
    }

    private static String format(String s) {
        return s;
    }
}
