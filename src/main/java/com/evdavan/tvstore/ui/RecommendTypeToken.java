/*
 * Subclasses TypeToken to carry the full generic type Result<List<Recommend>>, which Gson needs to
 * parse the recommendation reply.
 */
package com.evdavan.tvstore.ui;

import com.google.gson.reflect.TypeToken;
import com.evdavan.tvstore.bean.Recommend;
import com.evdavan.tvstore.bean.Result;

import java.util.List;

class RecommendTypeToken extends TypeToken<Result<List<Recommend>>> {

	final RecommendResponseHandler responseHandler;

	RecommendTypeToken(RecommendResponseHandler recommendResponseHandler) {
		responseHandler = recommendResponseHandler;
	}

}
