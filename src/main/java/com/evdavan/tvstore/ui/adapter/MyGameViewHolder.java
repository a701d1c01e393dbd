/*
 * Caches a cell's container, cover and badge views, and keeps the adapter that created it.
 */
package com.evdavan.tvstore.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class MyGameViewHolder {
	RelativeLayout container;
	ImageView cover;
	ImageView badge;

	final MyGameAdapter outerAdapter;
	MyGameViewHolder(MyGameAdapter adapter){
		this.outerAdapter = adapter;
	}

}
