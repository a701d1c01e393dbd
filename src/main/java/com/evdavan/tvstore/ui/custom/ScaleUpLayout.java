/*
 * A focusable RelativeLayout that, on gaining focus, adds an indicator image to its parent and
 * scales itself and the indicator to 1.2x. Losing focus removes the indicator and clears the
 * animation. ScaleFocusListener drives both paths. showIndicator retries every 50 ms through
 * ScaleUpHandler until onLayout has run, since the indicator size and animation pivots need real
 * bounds.
 */
package com.evdavan.tvstore.ui.custom;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvetro.ui.ToastManager;
import com.syvetro.util.LayoutUtil;
import com.evdavan.tvstore.R;

public class ScaleUpLayout extends RelativeLayout {
	/**
	 * Built once, together with the indicator, from this layout's bounds and reused on every
	 * attach.
	 */
	RelativeLayout.LayoutParams indicatorParams;
	private ImageView indicator;
	/**
	 * The message code of the delayed retry, which ScaleUpHandler checks.
	 */
	final int showMessage = 1;
	private final int showDelayMillis = 50;
	private Animation itemScaleAnimation;
	private Animation indicatorScaleAnimation;
	/**
	 * Set by ScaleFocusListener; onKeyDown only intercepts keys while it is true.
	 */
	boolean focused;
	/**
	 * Becomes true after the first onLayout and never goes back to false; until then showIndicator
	 * only schedules retries.
	 */
	private boolean laidOut;
	private Handler handler = new ScaleUpHandler(this);
	private OnFocusChangeListener focusListener = new ScaleFocusListener(this);
	private boolean pageable = false;
	private boolean isLastPage = false;
	private boolean isFirstPage = false;

	public ScaleUpLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupFocus();
	}

	public ScaleUpLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupFocus();
	}

	/** decide proper size of indicator layout according to item's width/height */
	private RelativeLayout.LayoutParams buildIndicatorParams(int left, int top, int width, int height) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Square items get a normal-by-normal indicator, wide items a large width and tall items a
		// large height; for example, 200x100 gives large width by normal height.
		if (width == height) {
			params.width = getResources().getDimensionPixelSize(R.dimen.home_msg_normal_width);
			params.height = getResources().getDimensionPixelSize(R.dimen.home_msg_normal_width);
		} else if (width > height) {
			params.width = getResources().getDimensionPixelSize(R.dimen.home_msg_large_width);
			params.height = getResources().getDimensionPixelSize(R.dimen.home_msg_normal_width);
		} else if (width < height) {
			params.width = getResources().getDimensionPixelSize(R.dimen.home_msg_normal_width);
			params.height = getResources().getDimensionPixelSize(R.dimen.home_msg_large_width);
		}
		// Offsets the indicator 20 dp left and 10 dp up from the item's position in the parent.
		params.leftMargin = left - LayoutUtil.GetPixelByDIP(getContext(), 20);
		params.topMargin = top - LayoutUtil.GetPixelByDIP(getContext(), 10);
		// Requires the indicator to exist; attachIndicator creates it just before calling here.
		indicator.setLayoutParams(params);
		return params;
	}

	final void showIndicator() {
		if (!laidOut) {
			// Before the first layout the bounds are still zero, so the call is retried after
			// showDelayMillis until onLayout has run.
			handler.sendEmptyMessageDelayed(showMessage, showDelayMillis);
		} else {
			// Attaching must come before scaling, because scaleFocusedView also animates the
			// indicator.
			attachIndicator(this);
			scaleFocusedView(this);
		}
	}

	private void setupFocus() {
		setFocusable(true);
		setFocusableInTouchMode(true);
		setOnFocusChangeListener(focusListener);
	}

	private void attachIndicator(View v) {
		// Size and position come from the bounds at the first attach and are not recomputed
		// afterwards.
		if (indicator == null) {
			indicator = new ImageView(getContext());
			indicator.setBackgroundResource(R.drawable.selected_indicator);
			indicatorParams = buildIndicatorParams(v.getLeft(), v.getTop(), v.getWidth(), v.getHeight());
		}
		ViewGroup p = (ViewGroup) getParent();
		if (p != null) {
			indicator.setVisibility(View.VISIBLE);
			// Each attach must be paired with detachIndicator, since adding a view that already
			// has a parent throws IllegalStateException.
			p.addView(indicator, indicatorParams);
		}
	}

	final void detachIndicator() {
		// a retry still pending from before the first layout would attach it again
		handler.removeMessages(showMessage);
		ViewGroup p = (ViewGroup) getParent();
		if (p != null && indicator != null) {
			// Clears the fill-after scale before the view leaves the parent.
			indicator.clearAnimation();
			indicator.setVisibility(View.GONE);
			p.removeView(indicator);
		}
	}

	final void clearViewAnimation(View v) {
		v.clearAnimation();
	}

	/** 缩放所选中的item */
	public void scaleFocusedView(View v) {
		// Moves the item above its siblings so its enlarged drawing is not covered.
		v.bringToFront();
		// Both animations are built once with pivots from the first call's size. The item grows
		// about its centre, and the indicator about a point 18 dp right and 10 dp below that; a
		// 200x100 item pivots at (100, 50).
		if (itemScaleAnimation == null) {
			itemScaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, v.getWidth() / 2, v.getHeight() / 2);
			itemScaleAnimation.setDuration(300);
			// fillAfter holds the 1.2x size after the 300 ms run until clearAnimation is called.
			itemScaleAnimation.setFillAfter(true);

			indicatorScaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, v.getWidth() / 2
					+ LayoutUtil.GetPixelByDIP(getContext(), 18), v.getHeight() / 2
					+ LayoutUtil.GetPixelByDIP(getContext(), 10));
			indicatorScaleAnimation.setDuration(300);
			indicatorScaleAnimation.setFillAfter(true);
		}

		v.startAnimation(itemScaleAnimation);
		indicator.startAnimation(indicatorScaleAnimation);
	}

	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// While focused with paging on, right on the last page or left on the first page is
		// consumed with a toast instead of moving focus.
		if (focused && pageable && isLastPage && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			// 最后一页，不能再翻页
			ToastManager.getInstance(getContext()).makeToast("已经是最后一页", false, false);
			return true;
		} else if (focused && pageable && isFirstPage && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			// 第一页，不能再翻页；
			ToastManager.getInstance(getContext()).makeToast("已经是第一页", false, false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	};

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Lets showIndicator attach directly from now on instead of retrying.
		laidOut = true;
	}
}
