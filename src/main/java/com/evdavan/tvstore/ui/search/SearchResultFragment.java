/*
 * Shows search results in a grid and sends the search request that fills it. onActivityCreated
 * injects the grid, then attaches click and selection listeners and an adapter with no items.
 * search stores the query and posts it along with the app channel. SearchResponseHandler then
 * writes the returned games back into this fragment's adapter and grid, which is why both are
 * reachable from the package.
 */
package com.evdavan.tvstore.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.evdavan.tvstore.R;
import com.evdavan.tvstore.annotation.ViewId;
import com.evdavan.tvstore.api.ApiClient;
import com.evdavan.tvstore.ui.common.BaseFragment;
import com.evdavan.tvstore.ui.common.TVStoreApplication;
import com.evdavan.tvstore.util.LogUtils;
import com.evdavan.tvstore.util.ViewInjector;
import com.loopj.android.http.RequestParams;

public class SearchResultFragment extends BaseFragment {
    private final String TAG = "SearchResultFragment";
    @ViewId(id = R.id.result)
    public GridView resultGrid;
    /**
     * keyword, categoryId and orderBy persist between calls, so a later search can change filters
     * while keeping the earlier keyword.
     */
    private String keyword = null;
    private int categoryId = 0;

    private int orderBy = 0;
    GameListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_result, container,
                false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewInjector.injectViews(this, getView());
        setupGrid();
    }

    private void setupGrid() {
        resultGrid.setOnItemClickListener(new ResultItemClickListener(this));
        // Starts with a null item list, and the response handler supplies the games later through
        // setItems.
        adapter = new GameListAdapter(getActivity(), null);
        resultGrid.setAdapter(adapter);
        resultGrid.setOnItemSelectedListener(new ResultItemSelectListener(this));
    }
    /**
     * 清空搜索结果
     */
    public void clearResults() {
        if(adapter != null) {
            adapter.clearItems();
        }


    }
    /**
     * 搜索结果
     * @param newKeyword 关键字
     * @param newCategoryId 分类
     * @param newOrderBy 排序方式
     */
    public void search(String newKeyword, int newCategoryId, int newOrderBy) {
        // A null keyword keeps the previous one, e.g. search("rpg", 1, 0) then search(null, 2, 0)
        // still sends name "rpg" with category 2; category and order are always replaced.
        if (newKeyword != null)
            keyword = newKeyword;
        categoryId = newCategoryId;
        orderBy = newOrderBy;

        RequestParams params = new RequestParams();
        params.put("name", keyword);
        params.put("category_id", String.valueOf(categoryId));
        params.put("order_by", String.valueOf(orderBy));
        params.put("channel", TVStoreApplication.channelName);
        LogUtils.log("name" + keyword + "category_id" + String.valueOf(categoryId) + "order_by" + String.valueOf(orderBy) + "channel" + TVStoreApplication.channelName);
        // The reply is handled asynchronously by a new SearchResponseHandler bound to this
        // fragment.
        ApiClient.post("http://appstore.example/api/game_search", params,
                new SearchResponseHandler(this));
    }
}
