/*
 * Receives the reply to the update-check request that UpdateActivity posts and parses it into a
 * Result holding a GameListResult. On code 200 it passes the game list to the activity, stores it
 * in GameCache and posts a GameUpdateLoadedEvent. Failures are only logged, and a reply that
 * arrives after the activity has started finishing is dropped.
 */
package com.evdavan.tvstore.ui.update;

import android.util.Log;

import com.evdavan.tvstore.bean.GameListResult;
import com.evdavan.tvstore.bean.Result;
import com.evdavan.tvstore.cache.GameCache;
import com.evdavan.tvstore.ui.common.GameUpdateLoadedEvent;
import com.evdavan.tvstore.util.GsonUtils;
import com.evdavan.tvstore.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import de.greenrobot.event.EventBus;

class CheckUpdateResponseHandler extends AsyncHttpResponseHandler{
    final UpdateActivity activity;
    
    CheckUpdateResponseHandler(UpdateActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String response) {
        super.onFailure(error, response);
        LogUtils.log("error checkGameUpdate");
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        super.onSuccess(statusCode, response);
        Log.e("checkGameUpdate", response);
        // Returns before parsing when the activity is finishing, so no adapter is set on a closing
        // screen.
        if(activity.isFinishing()){
            return;
        }
        // A parse error or a missing result field is caught and printed, so the list simply stays
        // unset.
        try {
            Result<GameListResult> result = GsonUtils.fromJson(response, new ResultTypeToken(this));
            LogUtils.log("checkGameUpdate code:"+result.getCode());
            if(result.getCode() == 200){
            	activity.onGamesLoaded(result.getResult().getGames());
            	GameCache.getInstance().setGames(result.getResult().getGames());
            	EventBus.getDefault().post(new GameUpdateLoadedEvent());
            } 
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
