/*
 * Parses the recommend reply. When its code is 200, it stores the list in both the fragment and
 * the application, then has the fragment show it.
 */
package com.evdavan.tvstore.ui;

import com.evdavan.tvstore.bean.Recommend;
import com.evdavan.tvstore.bean.Result;
import com.evdavan.tvstore.ui.common.TVStoreApplication;
import com.evdavan.tvstore.util.GsonUtils;
import com.evdavan.tvstore.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.HttpURLConnection;
import java.util.List;

class RecommendFragmentResponseHandler extends AsyncHttpResponseHandler {
    RecommendFragmentResponseHandler(RecommendFragment recommendFragment) {
        fragment = recommendFragment;
    }

    @Override
    public void onSuccess(int i, String json) {

        super.onSuccess(i, json);

        try {

            // The TypeToken subclass carries the full generic type, which a class literal cannot
            // express.
            Result<List<Recommend>> result = GsonUtils.fromJson(json, new RecommendFragmentTypeToken(this));

            // Other codes change nothing, so the fragment keeps any list it already had.
            if (result.getCode() == HttpURLConnection.HTTP_OK) {
                fragment.recommends = result.getResult();

                TVStoreApplication.recommendList = result.getResult();

                fragment.showRecommends();

            }

        } catch (Exception e) {
            LogUtils.log("recommend list failed: " + e);

        }
    }
    final RecommendFragment fragment;
}
