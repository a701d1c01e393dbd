/*
 * Stores the clicked Category's id in the dialog and reruns the search with it and the current
 * order id. The dialog's context must be a SearchActivity.
 */
package com.evdavan.tvstore.ui.search;

import android.view.View;
import android.widget.AdapterView;

import com.evdavan.tvstore.bean.Category;

class CategoryClickListener implements AdapterView.OnItemClickListener{

    final SearchConditionsDialog dialog;
    CategoryClickListener(SearchConditionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        dialog.categoryId = ((Category)parent.getAdapter().getItem(position)).getId();
        ((SearchActivity)dialog.context).searchByCondition(dialog.categoryId, dialog.orderId);
    }

}
