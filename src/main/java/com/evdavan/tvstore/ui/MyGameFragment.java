/*
 * Fragment that lists the games stored in the local database as a horizontal list, or shows an
 * empty view when there are none. newInstance puts the focus ids into the arguments. onCreateView
 * reads them before onActivityCreated loads the list, so the adapter receives them. The fragment
 * registers with EventBus once the activity exists, reloads on each InstallNumChangeEvent, and
 * unregisters in onDestroy.
 */
package com.evdavan.tvstore.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evdavan.tvstore.R;
import com.evdavan.tvstore.annotation.ViewId;
import com.evdavan.tvstore.db.DBInstance;
import com.evdavan.tvstore.db.MyGame;
import com.evdavan.tvstore.ui.adapter.MyGameAdapter;
import com.evdavan.tvstore.ui.common.InstallNumChangeEvent;
import com.evdavan.tvstore.ui.custom.HorizontalListView;
import com.evdavan.tvstore.util.LogUtils;
import com.evdavan.tvstore.util.ViewInjector;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MyGameFragment extends BaseFragment {

    public static Fragment newInstance(int upId, int downId) {

        Fragment f = new MyGameFragment();

        Bundle args = new Bundle();
        // The int is autoboxed to an Integer here, and getInt in onCreateView reads that Integer
        // back.
        args.putSerializable("focusUpId", upId);
        args.putSerializable("focusDownId", downId);
        f.setArguments(args);

        return f;
    }

    private void loadMyGames() {
        // Re-queries every stored game on each call. A null or empty result shows emptyView and
        // hides the list.
        myGames = DBInstance.getInstance().getAllMyGame();
        if (myGames != null && myGames.size() > 0) {

            emptyView.setVisibility(View.GONE);
            gameList.setVisibility(View.VISIBLE);

            // A new adapter and a new click listener are built on each load, both over the current
            // myGames, so a click position always matches the list being shown.
            adapter = new MyGameAdapter(getActivity(), myGames, focusUpId, focusDownId);
            gameList.setListAdapter(adapter);
            gameList.setItemSpacing(getResources().getDimensionPixelOffset(R.dimen.divider_height));

            gameList.setOnItemClickListener(new MyGameItemClickListener(this));

        } else {
            emptyView.setVisibility(View.VISIBLE);
            gameList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadMyGames();

        try {
            // A registration failure is only logged, so the fragment still shows its list but gets
            // no reloads on install changes.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            LogUtils.log("EventBus register failed!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mygame, container, false);
        ViewInjector.injectViews(this, root);

        // A missing key falls back to -1, the same default BaseFragment uses.
        focusUpId = getArguments().getInt("focusUpId", -1);
        focusDownId = getArguments().getInt("focusDownId", -1);

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            LogUtils.log("EventBus unregister failed!");
        }
    }

    @ViewId(R.id.list)
    private HorizontalListView gameList;

    @ViewId(R.id.emptyView)
    private LinearLayout emptyView;

    private MyGameAdapter adapter;
    List<MyGame> myGames;

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name, so
     * loadMyGames can touch the views directly.
     */
    public void onEventMainThread(InstallNumChangeEvent event) {
        LogUtils.log("onEventMainThread InstallNumChangeEvent: ");
        loadMyGames();

    }
}
