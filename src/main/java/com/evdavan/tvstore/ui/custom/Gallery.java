package com.evdavan.tvstore.ui.custom;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A horizontal strip of adapter views with the selected one centred. The children move with
 * trackMotionScroll and settle with the selected child in the centre (scrollIntoSlots).
 */
public class Gallery extends AbsSpinner {
	boolean isRtl;
	/** Set by trackMotionScroll when an end item reaches the centre. */
	boolean shouldStopFling;
	/** While set, selection changes are not reported; cleared once movement ends. */
	boolean suppressSelectionChanged;
	int animationDuration = 400;
	int downTouchPosition;
	private final FlingRunnable flingRunnable = new FlingRunnable(this);
	private final GalleryIdleRunnable idleRunnable = new GalleryIdleRunnable(this);

	public Gallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
		performPendingUpdate();
	}

	/** Rebuilds the children from the adapter with the selected item centred. */
	void performPendingUpdate() {
		for (int i = 0; i < getChildCount(); i++)
			recycleBin.addScrapView(firstPosition + i, getChildAt(i));
		detachAllViewsFromParent();
		itemCount = adapter == null ? 0 : adapter.getCount();
		int old = selectedPosition;
		if (itemCount == 0) {
			selectedPosition = -1;
		} else {
			selectedPosition = firstPosition = Math.max(0, Math.min(selectedPosition, itemCount - 1));
			addChild(selectedPosition, -1, centre(), 1);
			fill(true);
			fill(false);
		}
		recycleBin.clearAll();
		dataChanged = false;
		if (selectedPosition != old)
			selectionChanged();
		invalidate();
	}

	/** Moves the children by delta pixels, no further than puts an end item in the centre. */
	void trackMotionScroll(int delta) {
		if (getChildCount() == 0)
			return;
		boolean toLeft = delta < 0;
		View end = getChildAt((toLeft != isRtl ? itemCount - 1 : 0) - firstPosition);
		int moved = delta;
		if (end != null) {
			int diff = centre() - centreOf(end);
			moved = toLeft ? Math.max(Math.min(diff, 0), delta) : Math.min(Math.max(diff, 0), delta);
		}
		if (moved != delta)
			shouldStopFling = true;
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).offsetLeftAndRight(moved);
		// Takes off the children now out of view, keeping at least one.
		int n = getChildCount(), start = 0, stop = n;
		while (start < n - 1 && outside(getChildAt(start)))
			start++;
		while (stop > start + 1 && outside(getChildAt(stop - 1)))
			stop--;
		for (int i = 0; i < n; i++)
			if (i < start || i >= stop)
				recycleBin.addScrapView(firstPosition + i, getChildAt(i));
		detachViewsFromParent(stop, n - stop);
		detachViewsFromParent(0, start);
		firstPosition += start;
		fill(toLeft);
		recycleBin.clearAll();
		// Selects the child nearest the centre.
		int best = -1, bestDistance = Integer.MAX_VALUE;
		for (int i = 0; i < getChildCount(); i++) {
			int d = Math.abs(centreOf(getChildAt(i)) - centre());
			if (d < bestDistance) {
				bestDistance = d;
				best = firstPosition + i;
			}
		}
		if (best != selectedPosition) {
			selectedPosition = best;
			selectionChanged();
		}
		invalidate();
	}

	/** Scrolls the selected child to the centre; once it is there, reports a suppressed selection. */
	void scrollIntoSlots() {
		View selected = getChildAt(selectedPosition - firstPosition);
		if (selected == null)
			return;
		int d = centre() - centreOf(selected);
		if (d != 0) {
			suppressSelectionChanged = true;
			flingRunnable.startScroll(d);
		} else if (suppressSelectionChanged) {
			post(idleRunnable);
		}
	}

	@Override
	void selectionChanged() {
		if (!suppressSelectionChanged)
			super.selectionChanged();
	}

	/** Adds children at the right (or left) end until that side is filled or the items run out. */
	private void fill(boolean right) {
		boolean append = right != isRtl;
		for (int c; (c = getChildCount()) > 0;) {
			View edge = getChildAt(append ? c - 1 : 0);
			int position = append ? firstPosition + c : firstPosition - 1;
			if (position < 0 || position >= itemCount || (right ? edge.getRight() >= getWidth() - getPaddingRight()
					: edge.getLeft() <= getPaddingLeft()))
				return;
			addChild(position, append ? -1 : 0, right ? edge.getRight() : edge.getLeft(), right ? 0 : 2);
			if (!append)
				firstPosition--;
		}
	}

	/** anchor 0, 1, 2: x is the child's left edge, centre or right edge. */
	private void addChild(int position, int index, int x, int anchor) {
		View child = adapter.getView(position, recycleBin.getScrapView(position), this);
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		addViewInLayout(child, index, lp != null ? lp : generateDefaultLayoutParams(), true);
		measureChild(child, MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
		int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
		int left = x - w * anchor / 2, top = (getHeight() + getPaddingTop() - getPaddingBottom() - h) / 2;
		child.layout(left, top, left + w, top + h);
	}

	private boolean outside(View v) {
		return v.getRight() <= getPaddingLeft() || v.getLeft() >= getWidth() - getPaddingRight();
	}

	private int centre() {
		return (getWidth() + getPaddingLeft() - getPaddingRight()) / 2;
	}

	private static int centreOf(View v) {
		return (v.getLeft() + v.getRight()) / 2;
	}
}
