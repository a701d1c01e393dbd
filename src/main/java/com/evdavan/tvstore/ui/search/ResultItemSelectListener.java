/*
 * Gives focus to whichever grid cell's view becomes selected, so focus follows the selection as it
 * moves; losing the selection does nothing.
 */
package com.evdavan.tvstore.ui.search;

import android.view.View;
import android.widget.AdapterView;

class ResultItemSelectListener implements AdapterView.OnItemSelectedListener {
    final SearchResultFragment fragment;

    ResultItemSelectListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        view.requestFocus();
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
