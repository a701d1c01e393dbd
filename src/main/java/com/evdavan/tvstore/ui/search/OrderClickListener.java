/*
 * Stores the clicked order entry's id in the dialog and reruns the search with it and the current
 * category id. The dialog's context must be a SearchActivity.
 */
package com.evdavan.tvstore.ui.search;

import android.view.View;
import android.widget.AdapterView;

import com.evdavan.tvstore.bean.SearchConditionOrderBean;

class OrderClickListener implements AdapterView.OnItemClickListener{

    final SearchConditionsDialog dialog;
    OrderClickListener(SearchConditionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        dialog.orderId = ((SearchConditionOrderBean)parent.getAdapter().getItem(position)).getId();
        ((SearchActivity)dialog.context).searchByCondition(dialog.categoryId, dialog.orderId);
    }

}
