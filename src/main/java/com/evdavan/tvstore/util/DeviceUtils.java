/*
 * Builds a device identifier from telephony and settings values, and reads the distribution
 * channel from the manifest meta-data, logging each result.
 */
package com.evdavan.tvstore.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class DeviceUtils {

    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

        // Concatenating with "" turns a null value into the text "null", so the hashCode calls
        // below never see null.
        String tmDevice = "" + telephonyManager.getDeviceId();
        String tmSerial = "" + telephonyManager.getSimSerialNumber();
        String androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // The UUID depends only on the three hashes, so the same three inputs always give the same
        // id string.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
        String deviceId = deviceUuid.toString();

        LogUtils.log("tmDevice:" + tmDevice + "，tmSerial:" + tmSerial + "，androidId:" + androidId);
        LogUtils.log("deviceId:" + deviceId);
        return deviceId;
    }

    public static String getChannelName(Context context) {
        String channelName = "acme";

        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Only an exception keeps the default, for example when metaData is null. A bundle
            // that lacks the key makes getString return null, and that null is what the method
            // returns.
            channelName = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            // keep the default channel
        }

        LogUtils.log("channelName:" + channelName);
        return channelName;
    }
}
