/*
 * Captures the generic type Result<GameListResult> at runtime so Gson can deserialize a search
 * response body into that nested type.
 */
package com.evdavan.tvstore.ui.search;

import com.google.gson.reflect.TypeToken;
import com.evdavan.tvstore.bean.GameListResult;
import com.evdavan.tvstore.bean.Result;

class ResultTypeToken extends TypeToken<Result<GameListResult>> {
    final SearchResponseHandler handler;

    ResultTypeToken(SearchResponseHandler handler) {
        this.handler = handler;
    }
}
