/*
 * Binds MyGame records to recycled cover cells and decides for each cell whether to show a badge
 * image. It looks up the stored record for the game id through DBInstance and hides the badge once
 * that record has a positive start count. Cells reuse a tagged holder, load covers with the shared
 * options and take the constructor's focus ids.
 */
package com.evdavan.tvstore.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evdavan.tvstore.R;
import com.evdavan.tvstore.db.DBInstance;
import com.evdavan.tvstore.db.MyGame;
import com.evdavan.tvstore.ui.common.TVStoreApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 列表适配器
 */
public class MyGameAdapter extends BaseListAdapter<MyGame> {

	public MyGameAdapter(Context context, List<MyGame> items, int focusUpId,
			int focusDown) {
		super(context, items);
		this.focusUpId = focusUpId;
		this.focusDownId = focusDown;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MyGameViewHolder holder = null;
		if (convertView == null) {
			holder = new MyGameViewHolder(this);
			convertView = inflater.inflate(R.layout.item_game_info, parent,
					false);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.container);
			holder.cover = (ImageView) convertView.findViewById(R.id.coverImg);
			holder.badge = (ImageView) convertView.findViewById(R.id.newImage);
			convertView.setTag(holder);
		} else {
			holder = (MyGameViewHolder) convertView.getTag();
		}

		MyGame gameInfo = getItem(position);
		ImageLoader.getInstance().displayImage(gameInfo.getCoverUrl(),
				holder.cover, TVStoreApplication.displayOptions);// 加载图片

		MyGame myGame = DBInstance.getInstance().getMyGameByGameId(
				gameInfo.getGameId());
		// A missing record counts as zero starts, so its badge shows; for example, a record with
		// getStartTimes() of 3 hides the badge, and one with 0 shows it.
		int startTime = 0;
		if (myGame != null) {
			startTime = myGame.getStartTimes();
		}
		// Visibility is set in both branches because a recycled cell may still show the previous
		// game's badge state.
		if (startTime > 0) {
			holder.badge.setVisibility(View.GONE);
		} else {
			holder.badge.setVisibility(View.VISIBLE);
		}
		holder.container.setNextFocusUpId(focusUpId);
		holder.container.setNextFocusDownId(focusDownId);
		return convertView;
	}
}
