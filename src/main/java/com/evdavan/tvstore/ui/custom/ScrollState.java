package com.evdavan.tvstore.ui.custom;

/**
 * Scroll phases: idle, dragged by touch, or moving after a fling.
 */
public enum ScrollState {

    /**
     * Constant value for onScrollStateChanged().
     */
    SCROLL_STATE_IDLE,
    
    /**
     * Constant value for onScrollStateChanged().
     */
    SCROLL_STATE_TOUCH_SCROLL,
    /**
     * Constant value for onScrollStateChanged().
     */
    SCROLL_STATE_FLING,
    
}
