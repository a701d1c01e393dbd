/*
 * Receives the reply to a statistics report and only logs it: a failure logs one message, while a
 * success parses the body as Result<Object> and logs the returned code, adding a second message
 * when that code is 200.
 */
package com.evdavan.tvstore.api;

import com.evdavan.tvstore.bean.Result;
import com.evdavan.tvstore.util.GsonUtils;
import com.evdavan.tvstore.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

final class StatisticsHandler extends AsyncHttpResponseHandler {

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        LogUtils.log("统计失败");
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        try {
            Result<Object> object = GsonUtils.fromJson(
                    content, new ResultTypeToken(this));
            LogUtils.log("doStatistics code:" + object.getCode());
            if (object.getCode() == 200) {
                LogUtils.log("统计成功");
                return;
            }
        } catch (Exception e) {
        }

    }
}
