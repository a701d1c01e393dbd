/*
 * Captures Result<List<Recommend>> as a TypeToken subclass so Gson keeps the generic parameters
 * when parsing the recommend reply.
 */
package com.evdavan.tvstore.ui;

import com.google.gson.reflect.TypeToken;
import com.evdavan.tvstore.bean.Recommend;
import com.evdavan.tvstore.bean.Result;

import java.util.List;

class RecommendFragmentTypeToken extends TypeToken<Result<List<Recommend>>> {
	final RecommendFragmentResponseHandler owner;
	RecommendFragmentTypeToken(RecommendFragmentResponseHandler handler) {
		owner = handler;
	}

}
