package com.evdavan.tvstore.ui.custom;

/**
 * HorizontalKeyListener calls this for up and down keys. Returning false lets default focus
 * handling run.
 */
public interface EdgeKeyListener {
    /**
     * call back when the up key is pressed
     * @return consumed key or not
     */
    boolean onUpEdge();

    /**
     * call back when the down key is pressed
     * @return consumed key or not
     */
    boolean onDownEdge();
}
