/*
 * Gson type token for Result<Object>; SupportResponseHandler parses with it and checks only the
 * body code.
 */
package com.evdavan.tvstore.ui;

import com.google.gson.reflect.TypeToken;
import com.evdavan.tvstore.bean.Result;

class SupportTypeToken extends TypeToken<Result<Object>> {
	final SupportResponseHandler owner;
	SupportTypeToken(SupportResponseHandler supportresponsehandler) {
		owner = supportresponsehandler;
	}
}
