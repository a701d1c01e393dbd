/*
 * Gson TypeToken that captures Result<Object> so RatingResponseHandler can deserialize the generic
 * response type.
 */
package com.evdavan.tvstore.ui.custom;

import com.google.gson.reflect.TypeToken;
import com.evdavan.tvstore.bean.Result;

class ResultTypeToken extends TypeToken<Result<Object>> {
	final RatingResponseHandler handler;

	ResultTypeToken(RatingResponseHandler responseHandler)
	{
		super();
		handler = responseHandler;
	}
}
