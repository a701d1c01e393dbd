package com.evdavan.tvstore.ui.custom;

/**
 * Callback for a scroll, carrying an edge flag and a pixel count.
 */
public interface OnScrolledListener {
    void onScrolled(boolean onLeftEdge, int scrolledPixels);
}
