/*
 * Sends one game event to the statistics endpoint as a GET query: game id, version and numeric
 * event type, plus the device id and channel read from static fields of TVStoreApplication. The
 * call returns at once, and StatisticsHandler logs the outcome.
 */
package com.evdavan.tvstore.api;

import com.evdavan.tvstore.ui.common.TVStoreApplication;
import com.loopj.android.http.RequestParams;

public class StatisticsReporter {
    public static void reportStatistics(String gameId, String gameVersion,
            int statisticsType) {
        RequestParams params = new RequestParams();
        params.put("game_id", gameId);
        params.put("game_version", gameVersion);
        params.put("statistics_type", String.valueOf(statisticsType));
        params.put("device_id", TVStoreApplication.deviceId);
        params.put("channel", TVStoreApplication.channelName);
        ApiClient.get("http://api.example/api/game_statistics", params, new StatisticsHandler());

    }
}
