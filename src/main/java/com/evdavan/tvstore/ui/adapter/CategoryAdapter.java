/*
 * Shows each Category as a text row with its name, and colours only the row at selectedPosition
 * blue so that row stands out as the current choice.
 */
package com.evdavan.tvstore.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdavan.tvstore.R;
import com.evdavan.tvstore.bean.Category;

import java.util.List;

/**
 * 列表适配器
 */
public class CategoryAdapter extends BaseListAdapter<Category> {
    /**
     * Index of the highlighted row; the default of 0 highlights the first category.
     */
    public int selectedPosition = 0;


    public CategoryAdapter(Context context, List<Category> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View paramView, ViewGroup paramViewGroup) {
        // Each call inflates a new row and ignores the recycled view, so a highlight colour can
        // never carry over to another position.
        View view = View.inflate(context, R.layout.item_category, null);
        TextView txtCategory = (TextView)view.findViewById(R.id.txt_category);
        txtCategory.setText(getItem(position).getName());
        if (position == selectedPosition) {
            txtCategory.setTextColor(Color.parseColor("#ff33b5e5"));
        }
        return view;

    }

}
