/*
 * Runs gallery fling and programmatic scroll animations by posting itself to the Gallery once per
 * frame. fling and startScroll prime the Scroller and post. run turns the change in scroller x
 * into a clamped pixel delta for trackMotionScroll. It reposts until the scroller ends or the
 * gallery sets shouldStopFling, then snaps items into slots.
 */
package com.evdavan.tvstore.ui.custom;

import android.widget.Scroller;

class FlingRunnable implements Runnable {

	public FlingRunnable(Gallery owner) {
		super();
		gallery = owner;
		scroller = new Scroller(gallery.getContext());
	}

	private void cancelPending() {
		gallery.removeCallbacks(this);
	}

	private void stopScroll(boolean flag) {
		scroller.forceFinished(true);
		if (flag)
			gallery.scrollIntoSlots();
	}

	public void fling(int i) {
		if (i == 0)
			return;
		cancelPending();
		int j;
		// A negative velocity makes x fall, so it starts at Integer.MAX_VALUE to stay inside the
		// scroller's 0..MAX_VALUE range; a positive one starts at 0.
		if (i < 0)
			j = Integer.MAX_VALUE;
		else
			j = 0;
		lastFlingX = j;
		scroller.fling(lastFlingX, 0, i, 0, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
		gallery.post(this);
	}

	public void stop(boolean flag) {
		gallery.removeCallbacks(this);
		stopScroll(flag);
	}

	public void startScroll(int i) {
		if (i == 0)
			return;
		cancelPending();
		lastFlingX = 0;
		// Moving x from 0 to -i makes each frame's delta positive for positive i, so
		// startScroll(100) delivers +100 in total.
		scroller.startScroll(0, 0, -i, 0, gallery.animationDuration);
		gallery.post(this);
	}

	public void run() {
		// With no items there is nothing to move, so the scroll just finishes and snaps.
		if (gallery.itemCount == 0) {
			stopScroll(true);
			return;
		}
		gallery.shouldStopFling = false;
		boolean flag = scroller.computeScrollOffset();
		int i = scroller.getCurrX();
		// A positive delta means x fell. downTouchPosition then takes the edge child on the side
		// new items come from, mirrored for RTL.
		int j = lastFlingX - i;
		if (j > 0) {
			Gallery owner = gallery;
			int k;
			if (owner.isRtl)
				k = owner.firstPosition + -1 + owner.getChildCount();
			else
				k = owner.firstPosition;
			owner.downTouchPosition = k;
			// Each step is clamped to just under the content width; with width 1280 and 20 px
			// padding per side, one frame moves at most 1239 px.
			j = Math
					.min(gallery.getWidth() - gallery.getPaddingLeft()
							- gallery.getPaddingRight() - 1, j);
		} else {
			Gallery owner = gallery;
			int l;
			if (owner.isRtl)
				l = owner.firstPosition;
			else
				l = owner.firstPosition + -1 + owner.getChildCount();
			owner.downTouchPosition = l;
			j = Math
					.max(
							-(gallery.getWidth() - gallery.getPaddingRight()
									- gallery.getPaddingLeft() - 1), j);
		}
		gallery.trackMotionScroll(j);
		// shouldStopFling is cleared before each step, so a true value set during
		// trackMotionScroll ends the loop with a snap.
		if (flag && !gallery.shouldStopFling) {
			lastFlingX = i;
			gallery.post(this);
		} else {
			stopScroll(true);
		}
	}

	private int lastFlingX;
	final Gallery gallery;
	final Scroller scroller;
}
