/*
 * Opens the game detail screen for the search result whose click area was tapped, passing the game
 * object and its id converted to a string.
 */
package com.evdavan.tvstore.ui.search;

import android.view.View;

import com.evdavan.tvstore.bean.Game;
import com.evdavan.tvstore.ui.GameDetailNewActivity;

class GameItemClickListener implements View.OnClickListener {
    final GameListAdapter adapter;
    final Game game;

    GameItemClickListener(GameListAdapter adapter, Game game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        GameDetailNewActivity.start(adapter.context, game, "" +game.getId());
    }
}
