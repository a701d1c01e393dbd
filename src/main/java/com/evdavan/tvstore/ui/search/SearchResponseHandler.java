/*
 * Parses the search API's JSON reply and loads its game list into the result fragment's grid. On
 * success it decodes the body through ResultTypeToken, then creates the fragment's adapter if
 * there is none or swaps the new list into the existing one. After that it removes focus from the
 * grid and its focused child. Failures are only logged, and any exception thrown while parsing or
 * binding is printed and swallowed, leaving the grid as it was.
 */
package com.evdavan.tvstore.ui.search;

import android.util.Log;

import com.evdavan.tvstore.bean.GameListResult;
import com.evdavan.tvstore.bean.Result;
import com.evdavan.tvstore.util.GsonUtils;
import com.evdavan.tvstore.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

class SearchResponseHandler extends AsyncHttpResponseHandler {
    final SearchResultFragment fragment;

    SearchResponseHandler(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        LogUtils.log("error searchGame");
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        Log.e("searchGame", content);
        try {
            Result<GameListResult> result = GsonUtils.fromJson(content, new ResultTypeToken(this));
            LogUtils.log("searchGame code:" + result.getCode());
            // setupGrid normally creates the adapter first, so this branch only covers a reply
            // that arrives while adapter is still null.
            if (fragment.adapter == null) {
                fragment.adapter = new GameListAdapter(fragment.getActivity(), (result.getResult()).getGames());
                fragment.resultGrid.setAdapter(fragment.adapter);
            } else {
                fragment.adapter.setItems((result.getResult()).getGames());
                fragment.adapter.notifyDataSetChanged();
            }
            // 取消已有的焦点
            if (fragment.resultGrid.getFocusedChild() != null) {
                fragment.resultGrid.getFocusedChild().clearFocus();
            }
            fragment.resultGrid.clearFocus();

        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
