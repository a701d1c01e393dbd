/*
 * Client side of the app's self-upgrade. It starts UpgradeService with an action code and passes
 * itself as "receiver" so the service can send results back. onReceiveResult then chooses between
 * a forced upgrade, an optional upgrade or none, reports errors, installs a finished APK and
 * forwards download progress to the listeners. A static busy flag, shared by all instances, stops
 * a second check from starting; completion and error results and cancelUpgrade clear it.
 */
package com.evdavan.tvstore.upgrade;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.syvetro.net.NetworkUtil;
import com.syvetro.os.ResultClient;
import com.syvetro.util.LogUtils;
import com.syvetro.util.StringUtil;
import com.evdavan.tvstore.util.PackageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UpgradeManager extends ResultClient {

    /**
     * Result codes sent by UpgradeService; RESULT_CODES passes all four of them to the
     * ResultClient base class.
     */
    public static final int CHECK_COMPLETE = 1;
    public static final int CHECK_ERROR = 2;
    public static final int DOWNLOAD_COMPLETE = 3;
    public static final int UPDATE_PROGRESS = 4;

    public static final int[] RESULT_CODES = {
            CHECK_COMPLETE, CHECK_ERROR, DOWNLOAD_COMPLETE, UPDATE_PROGRESS
    };

    public static final String PARAM_ACTION = "action";
    public static final String PARAM_ERROR = "error";
    public static final String PARAM_URL = "url";
    private Context context;
    /**
     * Today's date as yyyy-MM-dd, fixed when the manager is created. It is compared with the saved
     * "CheckDate", so an automatic check offers an optional upgrade only when no check has
     * completed earlier the same day.
     */
    private final String today =   new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /**
     * Static and volatile, so every instance and thread sees the same in-progress state;
     * checkUpgrade tests and sets it under the class lock.
     */
    private static volatile boolean busy = false;
    /**
     * Set by each checkUpgrade call and read when the check result arrives, so a manual check
     * always shows an optional upgrade.
     */
    private boolean manualCheck = false;

    private DownloadCompleteListener downloadListener;
    private ErrorListener errorListener;
    private UpgradeCheckListener checkListener;
    private DownloadProgressListener progressListener;

    private SharedPreferences preferences;

    /**
     * Keeps the application context rather than the one passed in, and opens the private
     * preference file that stores the last check date.
     */
    public UpgradeManager(Context context) {
        super(new Handler(), RESULT_CODES);
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
        preferences = this.context.getSharedPreferences(Upgrade.UPGRADE_PREFER, Context.MODE_PRIVATE);
    }

    /**
     * Only requests that expect an answer carry this manager as "receiver"; the service stores it
     * on FETCH_INFO and DOWNLOAD_APK and uses it for each later result.
     */
    private Intent buildIntent(int action, boolean addReceiver) {
        Intent intent = new Intent(context, UpgradeService.class);
        intent.putExtra(PARAM_ACTION, action);
        if (addReceiver) {
            intent.putExtra("receiver", this);
        }
        return intent;
    }

    /**
     * Does nothing unless busy is set; otherwise it clears the flag first and sends CANCEL, which
     * makes the service shut down.
     */
    public void cancelUpgrade() {
        if (busy) {
            busy = false;
            context.startService(buildIntent(UpgradeService.CANCEL, false));
        }
    }

    public void setCheckListener(UpgradeCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setDownloadListener(DownloadCompleteListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setProgressListener(DownloadProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Throws for a null or empty URL before busy is touched. Otherwise it sets busy and asks the
     * service to download; the answers come back as UPDATE_PROGRESS, then DOWNLOAD_COMPLETE or
     * CHECK_ERROR.
     */
    public void downloadApk(String url) {
        if (StringUtil.isNullOrEmpty(url)) {
            throw new RuntimeException("empty remote url");
        }
        busy = true;
        Intent intent = buildIntent(UpgradeService.DOWNLOAD_APK, true);
        intent.putExtra(PARAM_URL, url);
        context.startService(intent);
    }

    /**
     * Returns false when there is no network or when busy is already set, and true only after
     * FETCH_INFO was sent and onCheckStarted was called. setCheckListener must be called first,
     * because onCheckStarted is called without a null check.
     */
    public boolean checkUpgrade(boolean manualCheck) {
        // -1 means no network connection
        boolean networkAvailable = NetworkUtil.getInstance(context).getNetworkType() != -1;
        if (!networkAvailable) {
            return false;
        }
        this.manualCheck = manualCheck;
        boolean result = false;
        // The class lock makes the test and the set of busy one step, so two callers cannot both
        // start a check.
        synchronized(UpgradeManager.class) {
            if (!busy) {
                busy = true;
                Intent intent = buildIntent(UpgradeService.FETCH_INFO, true);
                context.startService(intent);
                checkListener.onCheckStarted();
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns 0 after logging if the package lookup fails.
     */
    public int getCurrentVersionCode() {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            LogUtils.e("UpgradeManager", e.getMessage() + "");
        }
        return versionCode ;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        switch (resultCode) {
            case UpgradeManager.CHECK_COMPLETE: {
                busy = false;
                checkListener.onCheckFinished();
                Upgrade upgrade = resultData.getParcelable("upgrade");
                final int oldVersion = getCurrentVersionCode();//当前正在运行的版本号
                int minVersion = upgrade.getMinVersionCode();
                int newVersion = upgrade.getNewVersionCode();//获取最新的版本号
                String badVersions = upgrade.getBadVersion();
                // Example: running 10, min 8, newest 12 and bad "9,10" gives a forced offer
                // because "10" matches. With bad "9" the offer is optional, and an automatic check
                // turns it into onNoUpgrade when CheckDate already equals today.
                if (oldVersion < newVersion) {
                    boolean atBadVersion = false;
                    // Entries are compared as exact strings, so the entry " 10" with a leading
                    // space does not match version 10.
                    for (String v : badVersions.split(",")) {
                        if (v.equals(String.valueOf(oldVersion))) {
                            atBadVersion = true;
                            break;
                        }
                    }

                    if (checkListener != null) {
                    	// 必须更新而提示
                        if (atBadVersion || (minVersion > oldVersion)) {
                            checkListener.onUpgradeAvailable(upgrade, true);
                        } else {
                        	// 当天已检测过, 同时非手动检测, 而不提示
                            if (!manualCheck && today.equals(preferences.getString("CheckDate",""))) {
                                checkListener.onNoUpgrade();
                            }else{
                                checkListener.onUpgradeAvailable(upgrade, false);
                            }
                        }
                    }
                } else {
                	// When nothing newer exists, the service is told to cancel. A server version
                	// lower than the running one is reported as a check error, and an equal one as
                	// no upgrade.
                	context.startService(buildIntent(UpgradeService.CANCEL, false));
                    if (checkListener != null) {
                        if (newVersion < oldVersion) {
                            checkListener.onCheckError();
                        } else {
                            checkListener.onNoUpgrade();
                        }
                    }
                }
                // The date is saved after every completed check, forced or not, so later automatic
                // checks on the same day suppress optional offers.
                preferences.edit().putString("CheckDate",today).commit();
            }
            break;
            case UpgradeManager.CHECK_ERROR: {
                busy = false;
                checkListener.onCheckFinished();
                if (errorListener != null) {
                    errorListener.onError(resultData.getInt(PARAM_ERROR));
                }
            }
            break;
            case UpgradeManager.DOWNLOAD_COMPLETE: {
                busy = false;
                // The downloaded file path from the service goes to the installer before the
                // listeners hear about completion.
                PackageUtils.installPackage(context, resultData.getString("apkPath"));
                checkListener.onCheckFinished();
                if (downloadListener != null) {
                    downloadListener.onDownloadComplete(resultData.getString("apkPath"));
                }
            }
            break;
            case UPDATE_PROGRESS: {
                // Passes "total" and "read" from the result bundle; a missing key reads as 0.
                if (progressListener != null) {
                    progressListener.onProgress(resultData.getInt("total"), resultData.getInt("read"));
                }
            }
            break;
            default:
                break;
        }

    }

}
