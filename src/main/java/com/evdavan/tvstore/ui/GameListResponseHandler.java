/*
 * Handles a category game list reply for GameListFragment. On a body code of 200, it copies the
 * games into a fresh list on the fragment. If there is at least one game, it builds a GameAdapter
 * with the fragment's focus ids and sets it on the list view. HTTP failures and parse errors are
 * only logged.
 */
package com.evdavan.tvstore.ui;

import com.evdavan.tvstore.bean.Game;
import com.evdavan.tvstore.bean.GameListResult;
import com.evdavan.tvstore.bean.Result;
import com.evdavan.tvstore.ui.adapter.GameAdapter;
import com.evdavan.tvstore.util.GsonUtils;
import com.evdavan.tvstore.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.HttpURLConnection;
import java.util.ArrayList;

class GameListResponseHandler extends AsyncHttpResponseHandler {

	GameListResponseHandler(GameListFragment gameListFragment) {
        fragment = gameListFragment;
    }

    @Override
    public void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);

        LogUtils.log("category game error json: " + s);
    }

    @Override
    public void onSuccess(int i, String json) {
        super.onSuccess(i, json);

        try {

            LogUtils.log("category game json: " + json);
            Result<GameListResult> result = GsonUtils.fromJson(json, new GameListTypeToken(this));

            if (result.getCode() == HttpURLConnection.HTTP_OK) {
                // The same fresh list is passed to the adapter and read by GameItemClickListener,
                // so positions in both refer to the same games.
                fragment.games = new ArrayList<Game>();
                fragment.games.addAll(result.getResult().getGames());

                // With zero games no adapter is built, so the list view keeps whatever adapter it
                // already had.
                if (fragment.games != null && fragment.games.size() > 0) {

                    fragment.gameAdapter = new GameAdapter(fragment.getActivity(), fragment.games, fragment.focusUpId, fragment.focusDownId);
                    fragment.gameListView.setListAdapter(fragment.gameAdapter);
                }
            }

        } catch (Exception e) {
            LogUtils.log("category game list failed: " + e);

        }
    }
    final GameListFragment fragment;
}
