/*
 * Caches the child views of one update-list row. GameListAdapter.getView then looks them up once
 * per inflated row and reuses them through the view's tag on every later bind.
 */
package com.evdavan.tvstore.ui.update;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdavan.tvstore.ui.custom.SupportView;

class GameItemViewHolder {
    final GameListAdapter adapter;
    ImageView iconView;
    TextView nameView;
    TextView companyView;
    TextView categoryView;
    TextView versionView;
    TextView sizeView;
    TextView dateView;
    RatingBar ratingBar;
    LinearLayout companyLayout;
    RelativeLayout itemLayout;
    LinearLayout actionLayout;
    SupportView supportView;

    GameItemViewHolder(GameListAdapter adapter) {
        this.adapter = adapter;
    }
}
