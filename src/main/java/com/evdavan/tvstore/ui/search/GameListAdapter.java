/*
 * Binds search-result games into grid cells, reusing recycled cells through a holder kept in each
 * view's tag. Each bound cell's top area is wired to open that game's detail screen. Items come
 * from the base list adapter, and clearItems empties that list in place and refreshes the grid.
 */
package com.evdavan.tvstore.ui.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdavan.tvstore.R;
import com.evdavan.tvstore.bean.Game;
import com.evdavan.tvstore.ui.adapter.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GameListAdapter extends BaseListAdapter<Game> {
	public GameListAdapter(Context context, List<Game> items) {
		super(context, items);
	}

	/**
	 * The notify call runs even when items is null, so the grid still redraws after a clear.
	 */
	public void clearItems() {
		if (items != null) {
			items.clear();
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ResultViewHolder holder;
		// A null convertView means no recycled cell exists, so one is inflated and its child views
		// are looked up once and kept in the tag; later reuse reads them back without searching
		// again.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.search_grid_item, null);
			holder = new ResultViewHolder(this);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.dateView = (TextView) convertView.findViewById(R.id.date);
			holder.sizeView = (TextView) convertView.findViewById(R.id.size);
            holder.clickArea = (LinearLayout) convertView.findViewById(R.id.top_layout);
            convertView.setTag(holder);
		} else {
			holder = (ResultViewHolder) convertView.getTag();
		}

		final Game game = getItem(position);
        holder.nameView.setText(game.getName());
		holder.dateView.setText(game.getIssueDate());
		// The size gets an "M" suffix, e.g. a size of 120 shows as "120M".
		holder.sizeView.setText(game.getSize() + "M");
		ImageLoader.getInstance().displayImage(game.getIconUrl(),
				holder.iconView);
        // A new listener is set on every bind because a recycled cell may now show a different
        // game.
        holder.clickArea.setOnClickListener(new GameItemClickListener(this, game));
		return convertView;
	}
	
}
