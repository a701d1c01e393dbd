/*
 * Draws each pending game update as a row, reusing row views through GameItemViewHolder.
 * UpdateItemSelectedListener writes selectedPosition, which decides the row that shows its action
 * layout and takes focus. Clicking the row body opens the game's details, and clicking the action
 * area starts the download and drops the game from the list.
 */
package com.evdavan.tvstore.ui.update;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdavan.tvstore.R;
import com.evdavan.tvstore.bean.Game;
import com.evdavan.tvstore.ui.adapter.BaseListAdapter;
import com.evdavan.tvstore.ui.custom.SupportView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GameListAdapter extends BaseListAdapter<Game> {
	
	/**
	 * Index of the row that shows its action layout. It starts at 0, so the first row is marked
	 * before any selection event arrives.
	 */
	public int selectedPosition = 0;

	public GameListAdapter(Context context, List<Game> items) {
		super(context, items);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final Game item = getItem(position);

		// Only a new row is inflated and has its views looked up; a recycled row already carries
		// its holder as the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.update_page_item_layout, parent, false);
			GameItemViewHolder holder = new GameItemViewHolder(this);
			holder.iconView = (ImageView) convertView.findViewById(R.id.update_item_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.update_item_name);
			holder.companyView = (TextView) convertView.findViewById(R.id.update_item_company);
			holder.categoryView = (TextView) convertView.findViewById(R.id.update_item_category);
			holder.versionView = (TextView) convertView.findViewById(R.id.update_item_version);
			holder.sizeView = (TextView) convertView.findViewById(R.id.update_item_size);
			holder.dateView = (TextView) convertView.findViewById(R.id.update_item_date);

			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar1);
			holder.companyLayout = (LinearLayout) convertView.findViewById(R.id.update_item_company_flag);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.update_ll1);
			holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.update_item_btn_layout);
			holder.supportView = (SupportView) convertView.findViewById(R.id.support_view);
			convertView.setTag(holder);
		}
		GameItemViewHolder holder = (GameItemViewHolder) convertView.getTag();

		ImageLoader.getInstance().displayImage(item.getIconUrl(), holder.iconView);
		holder.nameView.setText(item.getName());
		String company = item.getCompayName();
		// A null or empty company name hides the whole company block; the else branch shows it
		// again, so a recycled row never keeps the previous game's company.
		if (company == null || "".equals(company)) {
			holder.companyLayout.setVisibility(View.GONE);
		} else {
			holder.companyLayout.setVisibility(View.VISIBLE);
			holder.companyView.setText(item.getCompayName());
		}
		holder.categoryView.setText(item.getCategory());
		holder.versionView.setText(item.getVersionName());
		// The size gets an "M" suffix, so a size of 12 shows "12M".
		holder.sizeView.setText(item.getSize() + "M");
		holder.dateView.setText(item.getIssueDate());

		// A rating that is missing or not a number falls back to 0 stars after the exception is
		// printed.
		float rateValue = 0;
		try {
			rateValue = Float.parseFloat(item.getRateNum());
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.ratingBar.setRating(rateValue);
		holder.supportView.setSupportMask(item.getOpFlag());
		holder.actionLayout.setVisibility(View.INVISIBLE);
		
		// Both listeners are replaced on every bind because a recycled row must point at the game
		// that now sits at this position.
		holder.itemLayout.setOnClickListener(new GameDetailClickListener(this, item));
		holder.actionLayout.setOnClickListener(new GameRemoveClickListener(this, item));
		
		// Visibility is set in both branches, so a recycled row that was selected earlier loses
		// its action layout.
		if( selectedPosition == position  ){
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.itemLayout.requestFocus();
		} else{
			holder.actionLayout.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
}
