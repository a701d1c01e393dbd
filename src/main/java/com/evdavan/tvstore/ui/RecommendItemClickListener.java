/*
 * Opens the clicked recommendation. Type 0 starts the game detail activity with no Game object and
 * extraData as the id, so the detail reply must supply the game. Any other type opens NewsActivity
 * with extraData.
 */
package com.evdavan.tvstore.ui;

import android.view.View;
import android.widget.AdapterView;

import com.evdavan.tvstore.bean.Recommend;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		Recommend recommend = fragment.recommends.get(i);
		if (recommend.getType() == 0) {
			GameDetailNewActivity.start(fragment.getActivity(), null,  recommend.getExtraData());
		} else {
			NewsActivity.start(fragment.getActivity(), recommend.getExtraData());
		}
	}

	RecommendItemClickListener(RecommendFragment recommendfragment) {
		fragment = recommendfragment;
	}

	final RecommendFragment fragment;
}
