/*
 * Runs one-time process setup when the application is created: cache directories, the database,
 * the image loader with its shared display options, the download manager, and the device id and
 * channel name that requests send. A static flag stops onCreate from repeating that setup, and
 * onTerminate clears it so a later onCreate runs the setup again. The adapters read
 * displayOptions, so the image loader must be ready before any list binds images.
 */
package com.evdavan.tvstore.ui.common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.evdavan.tvstore.R;
import com.evdavan.tvstore.bean.Recommend;
import com.evdavan.tvstore.db.DBInstance;
import com.evdavan.tvstore.service.download.DownloadManager;
import com.evdavan.tvstore.service.download.MessageRelease;
import com.evdavan.tvstore.util.CacheUtils;
import com.evdavan.tvstore.util.DeviceUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class TVStoreApplication extends Application {

    //显示图片设置
    public static DisplayImageOptions displayOptions;
    /**
     * Static, so the flag is shared by any Application instance in the same process.
     */
    private static boolean initialized = false;
    /**
     * 重置初始化标志，以便重新初始化
     */
    public static void resetInitialized() {
        initialized = false;
    }
    /** The device id (DeviceUtils.getDeviceId); requests send it as device_id. */
    public static String deviceId ="";
    /** The build's channel name (UMENG_CHANNEL); requests send it as channel. */
    public static String channelName ="";
    public static List<Recommend> recommendList =null;
    /**
     * 初始化 图片加载options
     */
    private void initImageLoader(){
        // The memory cache uses an eighth of the per-app memory class, converted to bytes; for
        // example, a 64 MB class gives 64 / 8 * 1024 * 1024 = 8388608 bytes.
        int memoryCacheSize;
        // 异步加载图片设置
        if (Build.VERSION.SDK_INT >= 5)
            memoryCacheSize = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
                    .getMemoryClass()
                    / 8
                    * 1024
                    * 1024;
        else
            memoryCacheSize = 2 * 1024 * 1024;
        ImageLoaderConfiguration configuration = (new ImageLoaderConfiguration.Builder(getApplicationContext()))
                .memoryCacheSize(memoryCacheSize).writeDebugLogs().build();
        ImageLoader.getInstance().init(configuration);
        // Every image is cached in memory and on disk, and the cover placeholder shows while
        // loading, on failure and for an empty URL.
        displayOptions = ( new DisplayImageOptions.Builder())
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.ic_cover_bg)
                .showImageOnFail(R.drawable.ic_cover_bg)
                .showImageOnLoading(
                        R.drawable.ic_cover_bg).build();
    }
    private void startDownloadService(){
        DownloadManager downloadManager= DownloadManager.getInstance();
        downloadManager.init(this, MessageRelease.getInstance());
    }
    @Override
    public void onCreate() {
        super.onCreate();
        if (!initialized) {
            initialized = true;
            // 初始化 缓存目录
            CacheUtils.initCacheDir(this);
            DBInstance.getInstance().init(this);
            initImageLoader();
            startDownloadService();
            deviceId=DeviceUtils.getDeviceId(this);
            channelName=DeviceUtils.getChannelName(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        resetInitialized();
    }
}
