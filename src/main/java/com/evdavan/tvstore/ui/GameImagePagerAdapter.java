/*
 * Pager adapter that shows the detail activity's picture URLs as full-size image views loaded
 * through ImageLoader. The page count and the images read activity.picUrls on each call. Each time
 * the pager picks a primary page, the adapter stores that view in activity.contentView, where the
 * focus and page listeners style it.
 */
package com.evdavan.tvstore.ui;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdavan.tvstore.ui.common.TVStoreApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GameImagePagerAdapter extends PagerAdapter {

	public GameImagePagerAdapter(GameDetailNewActivity activity,
			Activity context) {
		this.activity = activity;
		this.context = context;
	}

	public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
		viewgroup.removeView((View) obj);
	}

	public int getCount() {
		// A null URL list gives zero pages, so instantiateItem is never asked for a position.
		return activity.picUrls == null ? 0 : activity.picUrls.size();
	}

	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	public void setPrimaryItem(ViewGroup view, int i, Object o) {
		activity.contentView = (View) o;
	}

	public Object instantiateItem(ViewGroup viewgroup, int i) {
		ImageView imageview = new ImageView(context);
		imageview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
		imageview.setTag(Integer.valueOf(i));
		String s = activity.picUrls.get(i);
		ImageLoader.getInstance().displayImage(s, imageview,
				TVStoreApplication.displayOptions);
		viewgroup.addView(imageview, 0);
		// The returned view is itself the page key, which matches the identity check in
		// isViewFromObject and the cast in destroyItem.
		return imageview;
	}

	final GameDetailNewActivity activity;
	Activity context;

}
