/*
 * Caches a recommendation cell's container and cover, plus the adapter that created it.
 */
package com.evdavan.tvstore.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class RecommendViewHolder {
    final RecommendAdapter owner;
    RelativeLayout container;
    ImageView cover;

    RecommendViewHolder(RecommendAdapter adapter) {
       this.owner = adapter;
    }
}
