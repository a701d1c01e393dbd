/*
 * Does for the order list what the category selection handler does: a selection move stores the
 * order id and reruns the search with the current category id.
 */
package com.evdavan.tvstore.ui.search;

import android.view.View;
import android.widget.AdapterView;

import com.evdavan.tvstore.bean.SearchConditionOrderBean;

class OrderSelectedListener implements AdapterView.OnItemSelectedListener{

    final SearchConditionsDialog dialog;
    OrderSelectedListener(SearchConditionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        dialog.orderId = ((SearchConditionOrderBean)parent.getAdapter().getItem(position)).getId();
        ((SearchActivity)dialog.context).searchByCondition(dialog.categoryId, dialog.orderId);
        // Records this row as selected in the order adapter and redraws both lists.
        dialog.orderAdapter.selectedPosition = position;
        dialog.orderAdapter.notifyDataSetChanged();
        dialog.categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        
    }

}
