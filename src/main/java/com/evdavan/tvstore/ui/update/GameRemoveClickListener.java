/*
 * Starts the update download for one game when its action area is clicked. It then removes the
 * game from the adapter's list and from the GameCache list, and posts a GameUpdateRemovedEvent.
 */
package com.evdavan.tvstore.ui.update;

import android.util.Log;
import android.view.View;

import com.evdavan.tvstore.bean.Game;
import com.evdavan.tvstore.cache.GameCache;
import com.evdavan.tvstore.service.download.DownloadManager;
import com.evdavan.tvstore.ui.common.GameUpdateRemovedEvent;

import de.greenrobot.event.EventBus;

class GameRemoveClickListener implements View.OnClickListener {

    final GameListAdapter adapter;
    final Game game;

    GameRemoveClickListener(GameListAdapter adapter, Game game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        DownloadManager.getInstance().downloadGame(game);
        // The list is changed before notifyDataSetChanged so the redraw drops the row; List.remove
        // returns false and leaves the list as it is when the game is absent.
        adapter.items.remove(game);
        adapter.notifyDataSetChanged();
        GameCache.getInstance().getGames().remove(game);
        EventBus.getDefault().post(new GameUpdateRemovedEvent());

        Log.e("OnClicked","update mLayoutRight click");
    }
}
