/*
 * Handles a click in MyGameFragment. It launches the clicked game and reports a statistics event
 * with the game id as a string and the version name. It then adds one to the stored start count in
 * the database and posts a MyGameStartEvent.
 */
package com.evdavan.tvstore.ui;

import android.view.View;
import android.widget.AdapterView;

import com.evdavan.tvstore.api.StatisticsReporter;
import com.evdavan.tvstore.db.DBInstance;
import com.evdavan.tvstore.db.MyGame;
import com.evdavan.tvstore.ui.common.MyGameStartEvent;
import com.evdavan.tvstore.util.ApkUtil;

import de.greenrobot.event.EventBus;

class MyGameItemClickListener implements AdapterView.OnItemClickListener {
	final MyGameFragment fragment;
	public void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		MyGame game = fragment.myGames.get(i);
		ApkUtil.launchApp(fragment.getActivity(), game.getPackageName());
		StatisticsReporter.reportStatistics((new StringBuilder())
				.append(game.getGameId()).append("").toString(),
				game.getVersionName(), 0);
		// The count is raised on the in-memory object and then written back, so the shown list and
		// the database hold the same value.
		game.setStartTimes(1 + game.getStartTimes());
		DBInstance.getInstance().updateMyGame(game);
		EventBus.getDefault().post(new MyGameStartEvent());
	}

	MyGameItemClickListener(MyGameFragment mygamefragment) {
		fragment = mygamefragment;
	}
}
