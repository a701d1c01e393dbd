/*
 * Keeps one grid cell's looked-up child views so a recycled cell can be rebound directly;
 * clickArea is the part that receives the tap listener.
 */
package com.evdavan.tvstore.ui.search;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ResultViewHolder {
    final GameListAdapter adapter;
    ImageView iconView;
    TextView nameView;
    TextView dateView;
    TextView sizeView;
    LinearLayout clickArea;

    ResultViewHolder(GameListAdapter adapter) {
        this.adapter = adapter;
    }
}
