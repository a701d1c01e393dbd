/*
 * Shows the games of one category in a horizontal list. newInstance packs the category and the ids
 * of the neighbouring views into the arguments. onCreateView reads them back, sends item clicks to
 * GameItemClickListener and posts a game-list request whose reply goes to GameListResponseHandler.
 */
package com.evdavan.tvstore.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdavan.tvstore.R;
import com.evdavan.tvstore.api.ApiClient;
import com.evdavan.tvstore.api.UrlBuilder;
import com.evdavan.tvstore.bean.Category;
import com.evdavan.tvstore.bean.Game;
import com.evdavan.tvstore.ui.adapter.GameAdapter;
import com.evdavan.tvstore.ui.common.TVStoreApplication;
import com.evdavan.tvstore.ui.custom.HorizontalListView;
import com.evdavan.tvstore.util.LogUtils;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class GameListFragment extends BaseFragment {

	HorizontalListView gameListView;
	Category category;
	List<Game> games;
	GameAdapter gameAdapter;

	public static Fragment newInstance(Category category, int focusUpId, int focusDownId) {
		Fragment fragment = new GameListFragment();
		Bundle args = new Bundle();
		args.putSerializable("category", category);
		// The ids are stored as boxed Integers, which getInt in onCreateView still reads. A value
		// of -1 means there is no neighbour.
		args.putSerializable("focusUpId", focusUpId);
		args.putSerializable("focusDownId", focusDownId);
		fragment.setArguments(args);
		return fragment;
	}

	private void loadGames(int categoryId) {
		LogUtils.log("category game:" + UrlBuilder.buildGameListUrl(categoryId));
		RequestParams params = new RequestParams();
		params.put("channel", TVStoreApplication.channelName);
		// The category id is sent as a string form field, so 7 becomes "7".
		params.put("category_id", String.valueOf(categoryId));
		ApiClient.post("http://store.example/api/game_list", params, new GameListResponseHandler(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.log("CategoryFragment onCreate:");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_game_list, container, false);
		category = (Category) getArguments().getSerializable("category");
		// focusUpId and focusDownId are inherited fields, and -1 is used when an argument is
		// absent.
		focusUpId = getArguments().getInt("focusUpId", -1);
		focusDownId = getArguments().getInt("focusDownId", -1);

		gameListView = (HorizontalListView) contentView.findViewById(R.id.gameListView);
		gameListView.setOnItemClickListener(new GameItemClickListener(this));
		gameListView.setItemSpacing(getResources().getDimensionPixelOffset(R.dimen.game_item_spacing));
		// This runs every time the view is created, so recreating the view fetches the list again.
		loadGames(category.getId());

		return contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.log("CategoryFragment destroy:");
	}

}
