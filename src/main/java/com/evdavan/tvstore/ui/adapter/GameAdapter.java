/*
 * Binds Game items to recycled cover cells. When getView is handed an existing cell it reuses that
 * cell's cached holder. It then loads the game's cover URL with the shared image options and
 * points the cell's up and down focus at the ids given to the constructor.
 */
package com.evdavan.tvstore.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evdavan.tvstore.R;
import com.evdavan.tvstore.bean.Game;
import com.evdavan.tvstore.ui.common.TVStoreApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GameAdapter extends BaseListAdapter<Game> {

	public GameAdapter(Context context, List<Game> items, int focusUpId,
			int focusDownId) {
		super(context, items);
		this.focusDownId = focusDownId;
		this.focusUpId = focusUpId;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GameViewHolder holder = null;
		// Inflation and view lookups run only for a new cell, and the holder stored as its tag
		// serves every later reuse.
		if (convertView == null) {
			holder = new GameViewHolder();
			convertView = inflater.inflate(R.layout.item_game_detail, parent,
					false);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.container);
			holder.cover = (ImageView) convertView.findViewById(R.id.coverImg);
			convertView.setTag(holder);
		} else {
			holder = (GameViewHolder) convertView.getTag();
		}

		Game gameInfo = items.get(position);
		ImageLoader.getInstance().displayImage(gameInfo.getCoverUrl(),
				holder.cover, TVStoreApplication.displayOptions);// 加载图片
		// The focus ids are applied on every bind, so recycled cells get them as well.
		holder.container.setNextFocusUpId(focusUpId);
		holder.container.setNextFocusDownId(focusDownId);
		return convertView;
	}
}
