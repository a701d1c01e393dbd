package com.evdavan.tvstore.ui.custom;

/**
 * Listener for scroll phase changes; it receives one of the three ScrollState values.
 */
public interface OnScrollStateListener {
    
    /**
     * Called when the scroll state changes.
     * 
     * @param state The current scroll state. One of
     *            {@link ScrollState#SCROLL_STATE_FLING},
     *            {@link ScrollState#SCROLL_STATE_IDLE} or
     *            {@link ScrollState#SCROLL_STATE_TOUCH_SCROLL}.
     */
    void onScrollStateChanged(ScrollState state);
}
