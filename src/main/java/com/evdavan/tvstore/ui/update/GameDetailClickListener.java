/*
 * Opens the detail screen for one game when its row is clicked, using the adapter's context and
 * the game's numeric id turned into a string.
 */
package com.evdavan.tvstore.ui.update;

import android.view.View;

import com.evdavan.tvstore.bean.Game;
import com.evdavan.tvstore.ui.GameDetailNewActivity;

class GameDetailClickListener implements View.OnClickListener {

    final GameListAdapter adapter;
    final Game game;

    GameDetailClickListener(GameListAdapter adapter, Game game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        GameDetailNewActivity.start(adapter.context, game, game.getId() + "");
    }
}
