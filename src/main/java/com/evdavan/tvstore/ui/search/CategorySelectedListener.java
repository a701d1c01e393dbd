/*
 * Handles the category list's selection moving, as with the d-pad, the same way a click does. It
 * stores the Category id and reruns the search with the current order id.
 */
package com.evdavan.tvstore.ui.search;

import android.view.View;
import android.widget.AdapterView;

import com.evdavan.tvstore.bean.Category;

class CategorySelectedListener implements AdapterView.OnItemSelectedListener{

    final SearchConditionsDialog dialog;
    CategorySelectedListener(SearchConditionsDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        dialog.categoryId = ((Category)parent.getAdapter().getItem(position)).getId();
        ((SearchActivity)dialog.context).searchByCondition(dialog.categoryId, dialog.orderId);
        // Records this row as selected in the category adapter and redraws both lists.
        dialog.categoryAdapter.selectedPosition = position;
        dialog.categoryAdapter.notifyDataSetChanged();
        dialog.orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
