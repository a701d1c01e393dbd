/*
 * Opens SearchActivity on click, using the BaseActivity passed to the constructor to build the
 * intent and start it.
 */
package com.evdavan.tvstore.ui.common;

import android.content.Intent;
import android.view.View;

import com.evdavan.tvstore.ui.search.SearchActivity;

class SearchClickListener implements View.OnClickListener {
    final BaseActivity activity;
    SearchClickListener(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
