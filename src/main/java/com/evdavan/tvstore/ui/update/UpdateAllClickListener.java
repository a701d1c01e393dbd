/*
 * Starts the download of every game still in the update list and empties that list, refreshing the
 * adapter after each removal.
 */
package com.evdavan.tvstore.ui.update;

import android.view.View;

import com.evdavan.tvstore.bean.Game;
import com.evdavan.tvstore.service.download.DownloadManager;

import java.util.List;

class UpdateAllClickListener implements View.OnClickListener{
    final UpdateActivity activity;
    
    UpdateAllClickListener(UpdateActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Game> items = activity.adapter.getItems();   
        // The loop always works on index 0: after the removal, i-- and then i++ bring i back to 0.
        // With three games, i is 0 on each of the three passes, and the loop ends once the list is
        // empty.
        for (int i = 0; i < items.size(); i++) {
            Game game = items.get(i);
            DownloadManager.getInstance().downloadGame(game);
            items.remove(game);
            // the list shrank, so the next game is now at the same index
            i--;
            activity.adapter.notifyDataSetChanged();
        }
    }
}
