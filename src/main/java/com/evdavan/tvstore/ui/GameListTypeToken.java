/*
 * Gson type token for Result<GameListResult> that lets GameListResponseHandler parse the generic
 * game list reply; it keeps its creating handler.
 */
package com.evdavan.tvstore.ui;

import com.google.gson.reflect.TypeToken;
import com.evdavan.tvstore.bean.GameListResult;
import com.evdavan.tvstore.bean.Result;

class GameListTypeToken extends TypeToken<Result<GameListResult>> {
	final GameListResponseHandler owner;
	GameListTypeToken(GameListResponseHandler gamelistresponsehandler) {
		owner = gamelistresponsehandler;
	}
}
