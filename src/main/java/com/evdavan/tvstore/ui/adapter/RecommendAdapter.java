/*
 * Binds Recommend items to recycled cover cells and loads each picture URL with the shared image
 * options. Each bind installs a new FocusHighlightListener on the cell's container, so a border
 * follows whichever cell has focus. Each bind also sets the cell's down focus target from the
 * constructor's id.
 */
package com.evdavan.tvstore.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evdavan.tvstore.R;
import com.evdavan.tvstore.bean.Recommend;
import com.evdavan.tvstore.ui.common.TVStoreApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RecommendAdapter extends BaseListAdapter<Recommend> {

    public RecommendAdapter(Context context, List<Recommend> items, int focusUpId,
                            int focusDownId) {
        super(context, items);
        this.focusDownId = focusDownId;
        this.focusUpId = focusUpId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RecommendViewHolder holder = null;
        // Only a new cell is inflated and has its views looked up; a reused cell returns the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new RecommendViewHolder(this);
            convertView = inflater.inflate(R.layout.item_game_cover, parent,
                    false);
            holder.container = (RelativeLayout) convertView
                    .findViewById(R.id.container);
            holder.cover = (ImageView) convertView.findViewById(R.id.coverImg);
            convertView.setTag(holder);
        } else {
            holder = (RecommendViewHolder) convertView.getTag();
        }

        Recommend recommendInfo = getItem(position);
        ImageLoader.getInstance().displayImage(recommendInfo.getPicUrl(),
                holder.cover, TVStoreApplication.displayOptions);// 加载图片
        // A new listener is created on every bind, so a recycled cell logs the position it now
        // shows rather than the one it was first inflated for.
        holder.container.setOnFocusChangeListener(new FocusHighlightListener(this, position));
        holder.container.setNextFocusDownId(focusDownId);
        return convertView;
    }



}
