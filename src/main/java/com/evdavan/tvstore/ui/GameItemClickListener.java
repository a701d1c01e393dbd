/*
 * Opens the detail activity for a game clicked in a GameListFragment, passing the Game object and
 * its id as a string. The list position indexes fragment.games directly, so that list must match
 * the adapter's order.
 */
package com.evdavan.tvstore.ui;

import android.view.View;
import android.widget.AdapterView;

import com.evdavan.tvstore.bean.Game;

class GameItemClickListener implements AdapterView.OnItemClickListener {
	final GameListFragment fragment;
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		Game game = fragment.games.get(i);
		GameDetailNewActivity.start(fragment.getActivity(), game, game.getId() + "");
	}

	GameItemClickListener(GameListFragment gamelistfragment) {
		fragment = gamelistfragment;
	}
}
