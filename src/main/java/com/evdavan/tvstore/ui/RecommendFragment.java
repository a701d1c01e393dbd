/*
 * Fragment that shows a horizontal list of recommendations; each one opens a game detail or a news
 * page. onCreateView reads the focus ids and wires the list. It then either reuses
 * TVStoreApplication.recommendList or requests the list from the server, and
 * RecommendFragmentResponseHandler receives the reply.
 */
package com.evdavan.tvstore.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdavan.tvstore.R;
import com.evdavan.tvstore.api.ApiClient;
import com.evdavan.tvstore.bean.Recommend;
import com.evdavan.tvstore.ui.adapter.RecommendAdapter;
import com.evdavan.tvstore.ui.common.TVStoreApplication;
import com.evdavan.tvstore.ui.custom.HorizontalListView;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class RecommendFragment extends BaseFragment {

    public static Fragment newInstance(int upId, int downId) {

        Fragment f = new RecommendFragment();

        Bundle args = new Bundle();
        args.putSerializable("focusUpId", upId);
        args.putSerializable("focusDownId", downId);
        f.setArguments(args);

        return f;
    }

    private void loadRecommends() {

        RequestParams requestParams = new RequestParams();
        requestParams.put("channel", TVStoreApplication.channelName);
        // Only the channel name is sent with the request; the handler holds this fragment so the
        // reply can reach it.
        ApiClient.post("http://appstore.example/api/recommend", requestParams, new RecommendFragmentResponseHandler(this));
    }

    final void  showRecommends() {

        // Null or empty recommends leaves the list's current adapter untouched.
        if (recommends != null && recommends.size() > 0) {

            // The focus ids must already be read from the arguments; onCreateView does that before
            // it can call this.
            adapter = new RecommendAdapter(getActivity(), recommends, focusUpId, focusDownId);
            recommendList.setListAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recommend, container, false);

        // Read before the cached branch below, because showRecommends passes them to the adapter.
        focusUpId = getArguments().getInt("focusUpId", -1);
        focusDownId = getArguments().getInt("focusDownId", -1);

        recommendList = (HorizontalListView) root.findViewById(R.id.list);
        // The listener reads recommends by position, so it relies on the adapter being built over
        // that same list.
        recommendList.setOnItemClickListener(new RecommendItemClickListener(this));
        recommendList.setItemSpacing(getResources().getDimensionPixelOffset(R.dimen.divider_height));

        // Reuse the recommend list cached by the application when available
        if (TVStoreApplication.recommendList == null) {
            loadRecommends();
        } else {
            recommends = TVStoreApplication.recommendList;
            showRecommends();
        }

        return root;
    }

    private RecommendAdapter adapter;
    /**
     * Null until set from the application cache or by the server reply; the click listener indexes
     * it by position.
     */
    List<Recommend> recommends = null;
    private HorizontalListView recommendList;

}
