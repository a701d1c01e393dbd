package com.evdavan.tvstore.ui.custom;

/**
 * Callback for a list item gaining or losing focus, with its adapter position.
 */
public interface OnItemFocusListener {
    void onItemFocusChanged(boolean hasFocus, int position);
}
