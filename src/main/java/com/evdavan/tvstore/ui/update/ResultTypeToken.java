/*
 * Gives Gson the full generic type Result of GameListResult, which a plain class literal cannot
 * express, so CheckUpdateResponseHandler can parse the reply.
 */
package com.evdavan.tvstore.ui.update;

import com.google.gson.reflect.TypeToken;
import com.evdavan.tvstore.bean.GameListResult;
import com.evdavan.tvstore.bean.Result;

class ResultTypeToken extends TypeToken<Result<GameListResult>>{
    final CheckUpdateResponseHandler handler;
    
    ResultTypeToken(CheckUpdateResponseHandler handler){
        this.handler = handler;
    }
    
}
