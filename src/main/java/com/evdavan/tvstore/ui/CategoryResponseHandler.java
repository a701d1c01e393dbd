/*
 * Handles the category list reply for TVStoreActivity. It parses the JSON into a Result. When the
 * body code is 200, it hands the categories to the activity and stores the result, re-serialised
 * as JSON, in SettingsPrefs. Any exception during parsing or delivery is logged and the reply is
 * dropped.
 */
package com.evdavan.tvstore.ui;

import com.google.gson.Gson;
import com.evdavan.tvstore.bean.CategoryListResult;
import com.evdavan.tvstore.bean.Result;
import com.evdavan.tvstore.cache.SettingsPrefs;
import com.evdavan.tvstore.util.GsonUtils;
import com.evdavan.tvstore.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.HttpURLConnection;

class CategoryResponseHandler extends AsyncHttpResponseHandler {

	CategoryResponseHandler(TVStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, String json) {

        super.onSuccess(i, json);

        try {
            Result<CategoryListResult> result = GsonUtils.fromJson(json, new CategoryListTypeToken(this));

            // The code checked is the one inside the JSON body, not the HTTP status passed in as
            // i.
            if (result.getCode() == HttpURLConnection.HTTP_OK) {

                activity.onCategoriesLoaded(result.getResult().getCategories());
                
                // Serialises the parsed result rather than the raw reply, so the stored JSON holds
                // only the CategoryListResult part.
                String categoryJson = (new Gson()).toJson(result.getResult());
                LogUtils.log("category json: " + categoryJson);

                // Saved after the activity is updated, so an exception thrown in
                // onCategoriesLoaded skips this cache write.
                SettingsPrefs.setCategoryList(activity, categoryJson);
            }

        } catch (Exception e) {
            LogUtils.log("category list failed: " + e);

        }
    }
    
    final TVStoreActivity activity;
}
