/*
 * Opens DownloadListActivity on click, using the BaseActivity given at construction both to build
 * the intent and to start it.
 */
package com.evdavan.tvstore.ui.common;

import android.content.Intent;
import android.view.View;

import com.evdavan.tvstore.ui.downloadlist.DownloadListActivity;

class DownloadListClickListener implements View.OnClickListener {

    final BaseActivity activity;

    DownloadListClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DownloadListActivity.class);
        activity.startActivity(intent);
    }
}
