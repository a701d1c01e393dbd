package com.evdavan.tvstore.ui;

import com.google.gson.reflect.TypeToken;
import com.evdavan.tvstore.bean.Recommend;
import com.evdavan.tvstore.bean.Result;

import java.util.List;

class RecommendTypeToken2 extends TypeToken<Result<List<Recommend>>> {
	final RecommendResponseHandler2 owner;
	RecommendTypeToken2(RecommendResponseHandler2 recommendresponsehandler2) {
		owner = recommendresponsehandler2;
	}

}
