/*
 * Background worker for UpgradeManager, driven by an int action extra. For FETCH_INFO and
 * DOWNLOAD_APK, onPreHandleIntent first stores the caller's "receiver". onHandleIntent then either
 * fetches upgrade info, falling back to the saved copy when the check returns nothing, or
 * downloads the APK over HTTP. CANCEL is handled entirely in onPreHandleIntent by shutting down.
 * Results go back through sendResult, and ProgressTimerTask reports readCount as progress.
 */
package com.evdavan.tvstore.upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.syvetro.net.NetworkUtil;
import com.syvetro.os.ConcurrentIntentService;
import com.syvetro.os.ResultClient;
import com.syvetro.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;

public class UpgradeService extends ConcurrentIntentService {

    public static final int FETCH_INFO = 1;
    public static final int CANCEL = 2;
    public static final int DOWNLOAD_APK = 3;

    private ResultClient resultClient;

    public UpgradeService() {
        super("UpgradeManager", false);
    }

    /**
     * Cancels the base service's work, cancels and drops the timer so that no more progress ticks
     * run, then stops the service. It can run more than once because the timer is null-checked.
     */
    private void shutdown() {
        cancel();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        stopSelf();
    }

    Timer timer = new Timer();
    /**
     * Running amount read during the current download, which ProgressTimerTask reports as "read".
     */
    int readCount = 0;//本次下载的apk中的累积量



    /**
     * A result is dropped without notice when no receiver has been stored yet.
     */
    void sendResult(int code, Bundle data) {
        if (resultClient != null) {
            resultClient.send(code, data);
        }
    }

    /**
     * Returns false only for CANCEL, after shutting down; every other action returns true.
     */
    @Override
    protected boolean onPreHandleIntent(Intent intent) {
        boolean preHandleResult = true;
        switch (intent.getIntExtra(UpgradeManager.PARAM_ACTION, 0)) {
            case FETCH_INFO:
            case DOWNLOAD_APK:
                // Each FETCH_INFO or DOWNLOAD_APK intent replaces the receiver, so results go to
                // the manager that sent the latest one.
                resultClient = intent.getParcelableExtra("receiver");
                break;
            case CANCEL:
                preHandleResult = false;
                shutdown();
                break;
            default:
                break;
        }
        return preHandleResult;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        switch (intent.getIntExtra(UpgradeManager.PARAM_ACTION, 0)) {
            case FETCH_INFO:
                fetchUpgradeSingleThread();
                break;
            case DOWNLOAD_APK:
                downloadApk(intent.getStringExtra(UpgradeManager.PARAM_URL));
                break;
            default:
                LogUtils.e("ConcurrentIntentService", "Unsupported action");
                shutdown();
                break;
        }
    }

    /**
     * A false fetch and an exception both send CHECK_ERROR with error 1; only the exception path
     * also shuts the service down.
     */
    private void fetchUpgradeSingleThread() {
        Bundle data = new Bundle();
        try {
            if (fetchUpgrade(data)) {
                sendResult(UpgradeManager.CHECK_COMPLETE, data);
            } else {
                data.putInt(UpgradeManager.PARAM_ERROR, 1);
                sendResult(UpgradeManager.CHECK_ERROR, data);
            }
        } catch (Exception ex) {
            data.putInt(UpgradeManager.PARAM_ERROR, 1);
            sendResult(UpgradeManager.CHECK_ERROR, data);
            LogUtils.e("ConcurrentIntentService", ex.getMessage() + "");
            shutdown();
        }
    }

    /* 联网检测是否有可用应用*/
    private boolean fetchUpgrade(Bundle data) {
        // A fresh result from the checker is saved for later. On null, the last saved upgrade is
        // used instead, and false is returned only when neither exists.
        UpgradeChecker checker = new UpgradeChecker(getApplicationContext());
        Upgrade upgrade = checker.checkUpgrade();
        boolean result = false;

        if (upgrade != null) {
            UpgradeStorage.saveUpgrade(this, upgrade);
        } else {
            upgrade = UpgradeStorage.loadUpgrade(this);
        }

        if (upgrade != null) {
            data.putParcelable("upgrade", upgrade);
            result = true;
        }

        return result;
    }

    private void downloadApk(String remotePath) {

        Bundle data = new Bundle();
        try {
            // The wake lock is held for the whole download and released in finally whatever the
            // outcome, and the service shuts down afterward. An IOException sends CHECK_ERROR with
            // error 2, and a false download result sends nothing.
            NetworkUtil.getInstance(UpgradeService.this).acquireWakeLock(false);
            //first the download binary data
            if (downloadFile(remotePath, data)) {
                //apk已经下载完毕,则发送消息,安装应用
                sendResult(UpgradeManager.DOWNLOAD_COMPLETE, data);
            }
        } catch (IOException ex) {
            data.putInt(UpgradeManager.PARAM_ERROR, 2);
            sendResult(UpgradeManager.CHECK_ERROR, data);
            LogUtils.e("ConcurrentIntentService", ex.getMessage() + "");
        } finally {
            NetworkUtil.getInstance(UpgradeService.this).releaseWakeLock();
            shutdown();
        }
    }

    private boolean downloadFile(String remotePath, Bundle bundle) throws IOException {
        // Read timeout 20000 ms, connect timeout 10000 ms. ApkDownloadHandler consumes the
        // response and its boolean becomes the result; the connection manager is shut down whether
        // the call succeeds or throws.
        HttpClient client = new DefaultHttpClient();
        HttpParams params = client.getParams();
        params.setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
        params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
        HttpGet httpGet = new HttpGet(remotePath);
        try {
            return client.execute(httpGet, new ApkDownloadHandler(this, bundle));
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * Uses the external cache directory when external storage is mounted, and otherwise an "apks"
     * folder under the internal cache, creating the directory when absent. The internal path ends
     * with a slash and the external one does not.
     */
    final String getApkDirectory() {
        String apkDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
            apkDir = getExternalCacheDir().getPath();
        }
        else{
            apkDir = getCacheDir().getPath() + "/apks/";
        }

        File file = new File(apkDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return apkDir;
    }

}
