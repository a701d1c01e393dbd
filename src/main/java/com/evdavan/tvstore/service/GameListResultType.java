/*
 * Gson TypeToken that carries the full generic type Result<GameListResult>, so the parser can
 * build the nested generic result instead of losing it to erasure.
 */
package com.evdavan.tvstore.service;

import com.google.gson.reflect.TypeToken;
import com.evdavan.tvstore.bean.GameListResult;
import com.evdavan.tvstore.bean.Result;

class GameListResultType extends TypeToken<Result<GameListResult>> {

    final GameUpdateResponseHandler handler;

    GameListResultType(GameUpdateResponseHandler handler) {
        this.handler = handler;
    }

}
