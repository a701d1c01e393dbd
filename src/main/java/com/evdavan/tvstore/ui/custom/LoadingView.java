/*
 * Spins the shown image around its centre while it is visible: one linear 3-second turn, repeated
 * indefinitely. Spinning starts on attach, on a size change and when visibility turns VISIBLE, and
 * is cleared on GONE or INVISIBLE.
 */
package com.evdavan.tvstore.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class LoadingView extends ImageView {
    private RotateAnimation spinAnimation;

    public LoadingView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Checks this view's own visibility, so an ancestor becoming visible restarts the spin only if
     * this view is VISIBLE. The animation is built once and reused.
     */
    private void startSpin() {
        if (this.getVisibility() == View.VISIBLE) {
            if (spinAnimation == null) {
                spinAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                spinAnimation.setDuration(3000);
                spinAnimation.setRepeatCount(Animation.INFINITE);
                spinAnimation.setRepeatMode(Animation.RESTART);
                spinAnimation.setInterpolator(new LinearInterpolator());
            }

            startAnimation(spinAnimation);
        }
    }

    private void stopSpin() {
        clearAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSpin();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        if (getVisibility() == View.GONE || getVisibility() == View.INVISIBLE) {
            stopSpin();
        } else {
            startSpin();
        }
    }

    @Override
    protected void onVisibilityChanged(final View changedView, final int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            stopSpin();
        } else {
            startSpin();
        }
    }

    /**
     * Acts only on an actual change, so setting the same value again does not restart the spin.
     */
    @Override
    public void setVisibility(final int visibility) {
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
            if (visibility == View.GONE || visibility == View.INVISIBLE) {
                stopSpin();
            } else {
                startSpin();
            }
        }
    }
}
