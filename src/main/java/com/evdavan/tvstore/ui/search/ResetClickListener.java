/*
 * Handles the dialog's confirm button: it clears the search results and moves both condition lists
 * back to their first row.
 */
package com.evdavan.tvstore.ui.search;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

    final SearchConditionsDialog dialog;

    ResetClickListener(SearchConditionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ((SearchActivity) dialog.context).resetResults();
        dialog.categoryList.setSelection(0);
        dialog.orderList.setSelection(0);
    }

}
