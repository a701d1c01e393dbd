/*
 * Handles the reply to the game update request sent by UpdateMyGameService. A successful HTTP
 * reply is parsed as Result<GameListResult>. When its code is 200, the game list is sorted newest
 * install first, stored in GameCache and announced with GameUpdateEvent. HTTP failures and parse
 * errors are only logged, and the cache is left unchanged.
 */
package com.evdavan.tvstore.service;

import android.util.Log;

import com.evdavan.tvstore.bean.Game;
import com.evdavan.tvstore.bean.GameListResult;
import com.evdavan.tvstore.bean.Result;
import com.evdavan.tvstore.cache.GameCache;
import com.evdavan.tvstore.ui.common.GameUpdateEvent;
import com.evdavan.tvstore.util.GsonUtils;
import com.evdavan.tvstore.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

class GameUpdateResponseHandler extends AsyncHttpResponseHandler {

    final UpdateMyGameService service;

    GameUpdateResponseHandler(UpdateMyGameService service) {
        this.service = service;
    }


    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        LogUtils.log("error checkGameUpdate") ;
    }

    @Override
    public void onSuccess(int i, String s) {
        super.onSuccess(i, s);
        Log.e("checkGameUpdate", s);
        try{

            Result<GameListResult> listResult = GsonUtils.fromJson(s, new GameListResultType(this));
            LogUtils.log("checkGameUpdate code:" + listResult.getCode()) ;

            // Any other result code leaves GameCache as it was and posts no event.
            if (listResult.getCode() == 200){
                List<Game> games = listResult.getResult().getGames();
                Collections.sort(games, new GameInstallTimeComparator(this));
                GameCache.getInstance().setGames(games);
                EventBus.getDefault().post(new GameUpdateEvent());
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
