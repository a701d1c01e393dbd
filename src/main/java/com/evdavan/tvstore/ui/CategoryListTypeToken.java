/*
 * Gson type token that captures the generic type Result<CategoryListResult> so
 * CategoryResponseHandler can parse the category reply despite erasure; it also keeps its creating
 * handler.
 */
package com.evdavan.tvstore.ui;

import com.google.gson.reflect.TypeToken;
import com.evdavan.tvstore.bean.CategoryListResult;
import com.evdavan.tvstore.bean.Result;

class CategoryListTypeToken extends TypeToken<Result<CategoryListResult>> {
	final CategoryResponseHandler owner;
	CategoryListTypeToken(CategoryResponseHandler categoryresponsehandler) {
		owner = categoryresponsehandler;
	}
}
