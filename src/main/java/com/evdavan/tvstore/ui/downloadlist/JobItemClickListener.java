/*
 * Opens the detail screen for a tapped download row. The job at the clicked position in the
 * activity's adapter is converted to a Game and passed on with the game's id as text. The position
 * indexes the adapter's item list directly.
 */
package com.evdavan.tvstore.ui.downloadlist;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.evdavan.tvstore.bean.Game;
import com.evdavan.tvstore.db.Job;
import com.evdavan.tvstore.ui.GameDetailNewActivity;
import com.evdavan.tvstore.util.GameConverter;

class JobItemClickListener implements AdapterView.OnItemClickListener {
    final DownloadListActivity activity;

    JobItemClickListener(DownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Job job = activity.adapter.getItems().get(position);
        Game game = GameConverter.toGame(job);
        GameDetailNewActivity.start(activity, game,  "" + game.getId());
        Log.e("onClick", "onItemClick");
    }
}
