/*
 * Reconciles the local game tables with the installed packages. On first launch it posts the
 * device id to the server, and HistoryResponseHandler then records each returned game as a job,
 * and also as a local game when it is installed with a matching certificate. On later launches it
 * deletes local game rows whose package is no longer installed. The installed-package map is built
 * once per call and feeds both paths.
 */
package com.evdavan.tvstore.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evdavan.tvstore.api.ApiClient;
import com.evdavan.tvstore.bean.Game;
import com.evdavan.tvstore.cache.SettingsPrefs;
import com.evdavan.tvstore.db.DBInstance;
import com.evdavan.tvstore.db.Job;
import com.evdavan.tvstore.db.MyGame;
import com.evdavan.tvstore.ui.common.TVStoreApplication;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadHistorySync {

    public static void syncDownloadHistory(Context context) {
        boolean isFirstLaunch = SettingsPrefs.isFirstLaunch(context);

        Map<String, PackageInfo> pkgInfoMap = getInstalledPackageMap(context);

        if (isFirstLaunch) {
            requestDownloadHistory(pkgInfoMap);
            // The flag is cleared right after the request is posted, before any reply arrives, so
            // a failed or unparsable reply still leaves first launch marked as done.
            SettingsPrefs.setFirstLaunch(context, false);
        } else {
            removeUninstalledGames(pkgInfoMap);
        }
    }

    private static void removeUninstalledGames(Map<String, PackageInfo> pkgInfoMap) {

        List<MyGame> myGameList = DBInstance.getInstance().getAllMyGame();
        // An empty installed-package map returns early, so no rows are deleted in that case rather
        // than every row.
        if (myGameList == null || myGameList.size() <= 0 ||
                pkgInfoMap == null || pkgInfoMap.size() <= 0) {
            return;
        }

        for (int i=0; i<myGameList.size(); i++) {
            MyGame game = myGameList.get(i);
            if (!pkgInfoMap.containsKey(game.getPackageName())) {
                DBInstance.getInstance().deleteMyGameByPackageName(game.getPackageName());
            }
        }
    }

    public static Map<String, PackageInfo> getInstalledPackageMap(Context context) {
        // GET_SIGNATURES makes each PackageInfo carry the certificates that matchSignature reads
        // later.
        List<PackageInfo> pkgInfoList = context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
        Map<String , PackageInfo> pkgInfoMap = new HashMap<String, PackageInfo>();
        for (PackageInfo pkgInfo : pkgInfoList) {
            pkgInfoMap.put(pkgInfo.packageName, pkgInfo);
        }
        return pkgInfoMap;
    }

    static void recordDownloadedGames(List<Game> gameList, Map<String, PackageInfo> pkgInfoMap) {

        if (gameList == null || gameList.size() <= 0 ||
                pkgInfoMap == null || pkgInfoMap.size() <= 0) {
            return;
        }

        for (int i=0; i<gameList.size(); i++) {
            Game game = gameList.get(i);
            Job job = GameConverter.toJob(game);
            // Every job created here gets status 3, whether or not the game is installed.
            job.setStatus(3);

            if (pkgInfoMap.containsKey(game.getPackageName())){
                PackageInfo pkgInfo = pkgInfoMap.get(game.getPackageName());
                if (ApkUtil.matchSignature(pkgInfo, game.getSig())) {
                    MyGame myGame = GameConverter.toMyGame(job);
                    DBInstance.getInstance().insertMyGame(myGame);
                }
            }

            // A job row is created for every listed game; only the local game row depends on the
            // install and signature checks.
            DBInstance.getInstance().createJob(job);
        }
    }

    private static void requestDownloadHistory(final Map<String, PackageInfo> pkgInfoMap) {
        RequestParams params = new RequestParams();
        params.put("device_id", TVStoreApplication.deviceId);
        LogUtils.log("history:http://store.example/api/download_history?device_id=" + TVStoreApplication.deviceId);
        ApiClient.post("http://store.example/api/download_history", params, new HistoryResponseHandler(pkgInfoMap));
    }
}
