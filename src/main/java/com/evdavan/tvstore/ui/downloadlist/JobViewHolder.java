/*
 * Holds the views of one download row. They are looked up once in JobListAdapter.getView and kept
 * as the row's tag, so later binds skip findViewById. The adapter reference is fixed at
 * construction.
 */
package com.evdavan.tvstore.ui.downloadlist;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdavan.tvstore.ui.custom.SupportView;

class JobViewHolder {
    ImageView iconView;
    TextView nameView;
    TextView companyView;
    TextView categoryView;
    TextView versionView;
    TextView sizeView;
    TextView dateView;
    RatingBar ratingBar;
    TextView progressView;
    RelativeLayout itemLayout;
    LinearLayout progressLayout;
    LinearLayout companyLayout;
    SupportView supportView;
    TextView supportLabel;
    final JobListAdapter adapter;

    JobViewHolder(JobListAdapter adapter) {
        this.adapter = adapter;
    }
}
