/*
 * Started service that asks the server whether the user's saved games have newer versions. Each
 * start command cancels any running UpdateGamesTask and runs a new one on a static single-thread
 * executor. The task gets ids and version codes from the local database through getGameIds and
 * getVersionCodes, then posts them with requestUpdate. GameUpdateResponseHandler handles the
 * reply, and the task sets and clears the running flag.
 */
package com.evdavan.tvstore.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.evdavan.tvstore.api.ApiClient;
import com.evdavan.tvstore.db.DBInstance;
import com.evdavan.tvstore.db.MyGame;
import com.evdavan.tvstore.ui.common.TVStoreApplication;
import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class UpdateMyGameService extends Service {

    private static final ThreadFactory threadFactory =  new GameUpdateThreadFactory();

    /**
     * Static and single-threaded, so update tasks from all starts run one at a time in the order
     * they were submitted.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(threadFactory);

    private UpdateGamesTask updateTask;

    /**
     * Written by UpdateGamesTask on its background and main threads, and read here to decide
     * whether to cancel.
     */
    boolean running;



    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public static void start(Context context) {
        context.startService(new Intent(context, UpdateMyGameService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cancelling with true may interrupt the old task's thread before the new task is queued
        // behind it.
        if (running) {
            updateTask.cancel(true);
        }
        updateTask = new UpdateGamesTask(this);
        updateTask.executeOnExecutor(executor, new Intent[0]);
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Each id is appended with a trailing comma and the last character is then cut off, so ids 12,
     * 7 and 30 give "12,7,30". Returns null when no games are saved, which makes UpdateGamesTask
     * skip the request.
     */
    final String getGameIds(){
        String result = null ;
        List<MyGame> games = DBInstance.getInstance().getAllMyGame();
        if(games != null && games.size()>0){
            StringBuffer buf = new StringBuffer();
            for(int i = 0; i < games.size() ; i++){
                buf.append(games.get(i).getGameId());
                buf.append(",");
            }
            String t = buf.toString();
            result = t.substring(0, t.length() - 1);
        }
        return result;
    }

    /**
     * Same join as getGameIds but over version codes. It reads the table again, so the two lists
     * line up by position only if getAllMyGame returns games in the same order on both reads.
     */
    final String getVersionCodes(){
        String result = null ;
        List<MyGame> games = DBInstance.getInstance().getAllMyGame();
        if(games != null && games.size()>0){
            StringBuffer buf = new StringBuffer();
            for(int i = 0; i < games.size() ; i++){
                buf.append(games.get(i).getVersionCode());
                buf.append(",");
            }
            String t = buf.toString();
            result = t.substring(0, t.length() - 1);
        }
        return result;
    }

    /**
     * Sends both lists and the device id as form fields, with GameUpdateResponseHandler receiving
     * the reply.
     */
    final void requestUpdate(final String gameIds, final String versions) {
        RequestParams params = new RequestParams();
        params.put("game_ids", gameIds);
        params.put("game_versions", versions);
        params.put("device_id", TVStoreApplication.deviceId);
        ApiClient.post("http://tvstore.example/api/game_update", params, new GameUpdateResponseHandler(this));
    }

}
