/*
 * Handles item clicks on the result grid by reading the game at the clicked position from the
 * fragment's adapter and opening its detail screen with the id as a string.
 */
package com.evdavan.tvstore.ui.search;

import android.view.View;
import android.widget.AdapterView;

import com.evdavan.tvstore.ui.GameDetailNewActivity;

class ResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultFragment fragment;

    ResultItemClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The adapter is read at click time, and with no adapter the click does nothing.
        if (fragment.adapter != null) {
            GameDetailNewActivity.start(fragment.getActivity(), fragment.adapter.getItem(position), String.valueOf(fragment.adapter.getItem(position).getId()));
        }
    }
}
