/*
 * Gson type token for Result<GameDetailResult> that lets DetailResponseHandler parse the generic
 * detail reply; it keeps its creating handler.
 */
package com.evdavan.tvstore.ui;

import com.google.gson.reflect.TypeToken;
import com.evdavan.tvstore.bean.GameDetailResult;
import com.evdavan.tvstore.bean.Result;

class DetailTypeToken extends TypeToken<Result<GameDetailResult>> {
	final DetailResponseHandler owner;
	
	DetailTypeToken(DetailResponseHandler detailresponsehandler) {
		owner = detailresponsehandler;
	}
}
