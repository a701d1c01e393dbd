/*
 * Scrolls the group itself between pages laid out one below another. setCurrentItem clamps the
 * target, marks a settling state and calls populate before starting the Scroller. computeScroll
 * advances that Scroller each frame and posts endScroll once it finishes. populate also runs on
 * each measure and writes each matched child's page position into its LayoutParams, and onLayout
 * places the child at that position times the height.
 */
package com.evdavan.tvstore.ui.custom;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;

/** Pages of a PagerAdapter stacked vertically, one screen high each; only the current page and its neighbours exist. */
public class VerticalViewPager extends ViewGroup {
	PagerAdapter adapter;
	int currentItem;
	/** ViewPager.SCROLL_STATE_IDLE, or SCROLL_STATE_SETTLING towards currentItem. */
	private int scrollState;
	private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
	private final Scroller scroller = new Scroller(getContext());
	private final ResetPagerRunnable endScroll = new ResetPagerRunnable(this);

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
	}

	/** Whether there is a page below (direction > 0) or above (direction < 0) the current one. */
	boolean canScrollInDirection(int direction) {
		// Example: with 5 pages at item 4, direction 1 gives false and -1 gives true; direction 0
		// always gives false.
		return adapter != null && (direction < 0 ? currentItem > 0 : direction > 0 && currentItem < adapter.getCount() - 1);
	}

	/** Scrolls smoothly to the page, clamped to the adapter's range. */
	public void setCurrentItem(int item) {
		if (adapter == null || adapter.getCount() == 0)
			return;
		// Example: item 7 with 5 pages becomes 4; item -2 becomes 0.
		currentItem = Math.max(0, Math.min(item, adapter.getCount() - 1));
		// Pixels to the page's top; for example, page 2 at height 1080 from scrollY 1080 gives
		// 1080.
		int dy = currentItem * getHeight() - getScrollY();
		// Settling is set before populate, so populate keeps the pages being left instead of
		// destroying them.
		if (dy != 0)
			setScrollState(ViewPager.SCROLL_STATE_SETTLING);
		populate();
		if (dy != 0) {
			scroller.startScroll(0, getScrollY(), 0, dy);
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	void setScrollState(int state) {
		scrollState = state;
	}

	/**
	 * Creates the current page and its neighbours and destroys the others; pages left behind by a
	 * scroll are kept until it ends.
	 */
	void populate() {
		if (adapter == null)
			return;
		adapter.startUpdate(this);
		int count = adapter.getCount();
		for (int i = items.size() - 1; i >= 0; i--) {
			ItemInfo ii = items.get(i);
			// Positions past the count always go, while pages more than one away go only when
			// idle. Walking backward keeps a removal from skipping entries.
			if (ii.position >= count || scrollState == ViewPager.SCROLL_STATE_IDLE && Math.abs(ii.position - currentItem) > 1) {
				adapter.destroyItem(this, ii.position, ii.item);
				items.remove(i);
			}
		}
		// Example: item 0 of 3 creates pages 0 and 1; item 2 creates pages 1 and 2.
		for (int p = Math.max(0, currentItem - 1); p <= currentItem + 1 && p < count; p++) {
			if (infoFor(p) == null) {
				ItemInfo ii = new ItemInfo();
				ii.position = p;
				ii.item = adapter.instantiateItem(this, p);
				items.add(ii);
			}
		}
		ItemInfo current = infoFor(currentItem);
		if (current != null)
			adapter.setPrimaryItem(this, currentItem, current.item);
		adapter.finishUpdate(this);
		// Matches each child to the item that owns it and records that page position for onLayout.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			for (ItemInfo ii : items)
				if (adapter.isViewFromObject(child, ii.item))
					((LayoutParams) child.getLayoutParams()).position = ii.position;
		}
	}

	private ItemInfo infoFor(int position) {
		for (ItemInfo ii : items)
			if (ii.position == position)
				return ii;
		return null;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
		populate();
		int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).measure(w, h);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int h = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Example: the child of page 2 in a 1080-pixel-high pager spans 2160 to 3240.
			int top = ((LayoutParams) child.getLayoutParams()).position * h;
			child.layout(0, top, r - l, top + h);
		}
		// Snaps only when no animation runs, so a layout in the middle of a scroll does not cut it
		// short.
		if (scroller.isFinished())
			scrollTo(0, currentItem * h);
	}

	@Override
	public void computeScroll() {
		if (!scroller.computeScrollOffset())
			return;
		scrollTo(0, scroller.getCurrY());
		if (scroller.isFinished())
			post(endScroll);
		else
			ViewCompat.postInvalidateOnAnimation(this);
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams();
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		// Any given params are replaced, so each child gets full-size params with position 0 until
		// populate sets it.
		return new LayoutParams();
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public boolean isDecor;
		/** Adapter position of the page this child belongs to. */
		public int position;

		public LayoutParams() {
			super(MATCH_PARENT, MATCH_PARENT);
		}
	}

	public static class SavedState extends View.BaseSavedState {
		int position;
		Parcelable adapterState;

		SavedState(Parcel in, ClassLoader loader) {
			super(in);
			// Reads in the order writeToParcel writes: base state, position, then adapter state.
			position = in.readInt();
			adapterState = in.readParcelable(loader != null ? loader : getClass().getClassLoader());
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(position);
			out.writeParcelable(adapterState, flags);
		}
	}
}
