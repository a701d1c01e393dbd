/*
 * Shows each search ordering option as a text row using the category row layout, and colours only
 * the row at selectedPosition blue.
 */
package com.evdavan.tvstore.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdavan.tvstore.R;
import com.evdavan.tvstore.bean.SearchConditionOrderBean;

import java.util.List;

/**
 * 列表适配器
 */
public class SearchOrderAdapter extends BaseListAdapter<SearchConditionOrderBean> {
    /**
     * Index of the highlighted option; the default of 0 highlights the first one.
     */
    public int selectedPosition = 0;


    public SearchOrderAdapter(Context context, List<SearchConditionOrderBean> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View paramView, ViewGroup paramViewGroup) {
        // A new row is inflated on every call, so the highlight colour never leaks onto another
        // position.
        View view = View.inflate(context, R.layout.item_category, null);
        TextView txtCategory = (TextView)view.findViewById(R.id.txt_category);
        txtCategory.setText(getItem(position).getName());
        if (position == selectedPosition) {
            txtCategory.setTextColor(Color.parseColor("#ff33b5e5"));
        }
        return view;

    }

}
