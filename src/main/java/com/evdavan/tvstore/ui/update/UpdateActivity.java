/*
 * Screen listing installed games that have newer versions. On creation it reads the installed
 * games from the local database, joins their ids and version codes into two comma-separated
 * strings in matching order, and posts both with the device id. CheckUpdateResponseHandler later
 * calls onGamesLoaded, which builds the adapter and wires up selection and the update-all button.
 * Until that reply arrives, adapter is null.
 */
package com.evdavan.tvstore.ui.update;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.evdavan.tvstore.R;
import com.evdavan.tvstore.annotation.ViewId;
import com.evdavan.tvstore.api.ApiClient;
import com.evdavan.tvstore.bean.Game;
import com.evdavan.tvstore.db.DBInstance;
import com.evdavan.tvstore.db.MyGame;
import com.evdavan.tvstore.ui.common.TVStoreApplication;
import com.evdavan.tvstore.util.AnalyticsHelper;
import com.evdavan.tvstore.util.ViewInjector;
import com.loopj.android.http.RequestParams;

import java.util.List;

@ViewId(value = R.layout.update_page_layout_1)
public class UpdateActivity extends FragmentActivity {

    @ViewId(value = R.id.game_list)
    private ListView listView;

    @ViewId(value = R.id.btn_update)
    private TextView updateButton;

    /**
     * Assigned only in setupAdapter; the listeners read it directly, so they are attached there in
     * the same step.
     */
    GameListAdapter adapter;

    /**
     * Appends a comma after each id and cuts the last character, so ids 12, 15 and 40 give
     * "12,15,40". Returns null when the database holds no games.
     */
    private String getGameIds() {
        List<MyGame> myGames = DBInstance.getInstance().getAllMyGame();
        String gameIds = null;
        if (myGames != null && myGames.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < myGames.size(); i++) {
                sb.append(myGames.get(i).getGameId());
                sb.append(",");
            }
            String result = sb.toString();
            gameIds = result.substring(0, result.length() - 1);
        }
        return gameIds;
    }

    /**
     * Same join as getGameIds, applied to version codes. Each method reads the list separately, so
     * the nth version matches the nth id only if both reads return the games in the same order.
     */
    private String getVersionCodes() {
        List<MyGame> myGames = DBInstance.getInstance().getAllMyGame();
        String versionCodes = null;
        if (myGames != null && myGames.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < myGames.size(); i++) {
                sb.append(myGames.get(i).getVersionCode());
                sb.append(",");
            }
            String result = sb.toString();
            versionCodes = result.substring(0, result.length() - 1);
        }
        return versionCodes;
    }

    /**
     * CheckUpdateResponseHandler keeps this activity so that it can pass the parsed games back
     * through onGamesLoaded.
     */
    private void checkGameUpdate(String gameIds, String versionCodes) {

        RequestParams params = new RequestParams();
        params.put("game_ids", gameIds);
        params.put("game_versions", versionCodes);
        params.put("device_id", TVStoreApplication.deviceId);
        ApiClient.post("http://store.example/api/game_update", params,
                new CheckUpdateResponseHandler(this));
    }

    final void onGamesLoaded(List<Game> games) {
        setupAdapter(games);
    }

    private void setupAdapter(List<Game> games) {
        adapter = new GameListAdapter(this, games);
        listView.setAdapter(adapter);
        listView.setOnItemSelectedListener(new UpdateItemSelectedListener(this));

        // Setting the button's own id as its right-focus target keeps D-pad focus on it when right
        // is pressed.
        updateButton.setNextFocusRightId(R.id.btn_update);
        updateButton.setOnClickListener(new UpdateAllClickListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and the annotated view fields must be injected before the request is sent,
        // because the reply handler later uses listView and updateButton.
        ViewInjector.injectLayout(this, this);

        checkGameUpdate(getGameIds(), getVersionCodes());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.trackPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.trackResume(this);
    }

}
