/*
 * Subclass of TypeToken that fixes the generic type Result<GameListResult>, so that Gson can parse
 * history replies into it. It also holds the handler that created it.
 */
package com.evdavan.tvstore.util;

import com.google.gson.reflect.TypeToken;
import com.evdavan.tvstore.bean.GameListResult;
import com.evdavan.tvstore.bean.Result;

class GameListResultToken extends TypeToken<Result<GameListResult>> {
    GameListResultToken(final HistoryResponseHandler handler) {
        super();
        this.handler = handler;
    }

    final HistoryResponseHandler handler;
}
