/*
 * Receives the download-history reply and parses it as Result<GameListResult>. When the code field
 * is 200, it hands the game list and the installed-package map it was built with to
 * DownloadHistorySync.recordDownloadedGames.
 */
package com.evdavan.tvstore.util;

import android.content.pm.PackageInfo;

import com.evdavan.tvstore.bean.Game;
import com.evdavan.tvstore.bean.GameListResult;
import com.evdavan.tvstore.bean.Result;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;
import java.util.Map;

final class HistoryResponseHandler extends AsyncHttpResponseHandler {
    HistoryResponseHandler(final Map<String, PackageInfo> pkgInfoMap) {
        this.packageInfoMap = pkgInfoMap;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        LogUtils.log("getHistoryDownload json:" + content);

        try {
            // Malformed JSON or a null result throws inside this try and ends in a log line only,
            // before any database write.
            Result<GameListResult> result = GsonUtils.fromJson(content, new GameListResultToken(this));

            if (result.getCode() == 200) {
                List<Game> gameList = result.getResult().getGames();
                DownloadHistorySync.recordDownloadedGames(gameList, packageInfoMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log("getHistoryDownload parse exception");
        }

    }

    @Override
    public void onFailure(Throwable throwable, String response) {
        // A failure is only logged; the package map and the first-launch flag are left as they
        // are.
        LogUtils.log("get download history failed");
    }

    final Map<String, PackageInfo> packageInfoMap;
}
