/*
 * Draws a border on the first child of a RelativeLayout cell when the cell gains focus, and
 * removes it when focus leaves. RecommendAdapter attaches one of these to each cell it binds, and
 * the stored position is used only in the log line.
 */
package com.evdavan.tvstore.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.evdavan.tvstore.R;
import com.evdavan.tvstore.util.LogUtils;

class FocusHighlightListener implements View.OnFocusChangeListener {
    final RecommendAdapter owner;
    final int position;
    FocusHighlightListener(RecommendAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Views that are not RelativeLayouts are ignored, as are containers with no children.
        if (view instanceof RelativeLayout) {
            RelativeLayout container = (RelativeLayout) view;
            View focusView = container.getChildAt(0);
            if (focusView != null) {
                LogUtils.log("position:" + position
                        + "," + hasFocus
                        + ",viewId"
                        + focusView);
                if (hasFocus) {
                    focusView
                            .setBackgroundResource(R.drawable.border_on_focus);
                } else {
                    // Resource id 0 clears the background entirely.
                    focusView.setBackgroundResource(0);
                }
            }

        }
    }
}
