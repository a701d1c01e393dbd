/*
 * Caches a game cell's container and cover image so that reused cells skip lookups.
 */
package com.evdavan.tvstore.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class GameViewHolder {
	RelativeLayout container;
	ImageView cover;

}
