/*
 * A horizontal scroll view that reports clicks on children through OnChildSelectedListener with
 * the position stored for that view. It caches the display width on construction and its first
 * child after each measure.
 */
package com.evdavan.tvstore.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class MyHorizontalScrollView extends HorizontalScrollView implements
		View.OnClickListener {

	/**
	 * Maps a clicked view to the position passed to the listener; a view missing from the map is
	 * looked up as null.
	 */
	private Map<View, Integer> viewPositions = new HashMap<View, Integer>();
	private LinearLayout contentLayout;
	private OnChildSelectedListener itemClickListener;
	/**
	 * Full display width in pixels from the default display, not the view's own width.
	 */
	private int screenWidth; // 手机屏幕的宽度

	public MyHorizontalScrollView(Context context, AttributeSet attr) {
		super(context, attr);
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;

	}

	@Override
	public void onClick(View v) {
		if (itemClickListener != null) {
			itemClickListener.onChildSelected(v, viewPositions.get(v));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Refreshed after every measure; the first child must be a LinearLayout or the cast throws
		// ClassCastException.
		contentLayout = (LinearLayout) getChildAt(0);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

	}

}
