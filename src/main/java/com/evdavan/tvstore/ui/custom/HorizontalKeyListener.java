/*
 * Key handler for the children of a HorizontalListView. Left and right move focus between
 * neighbouring children, centre or enter clicks the focused child, and up and down go to the
 * list's edgeKeyListener when one is set.
 */
package com.evdavan.tvstore.ui.custom;

import android.view.KeyEvent;
import android.view.View;

class HorizontalKeyListener implements View.OnKeyListener {
    final HorizontalListView listView;

    HorizontalKeyListener(final HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        boolean result = false;
        // every key except back is consumed on release; actions run on key down
        if (keyCode != KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER: {
                View actionView = v;
                // The click is reported, but result stays false, so the key is not marked
                // consumed.
                listView.performItemClick(actionView, listView.getPositionForView(actionView),
                        actionView.getId());
                break;
            }
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                // Left is always consumed, so from the first child (index 0, giving -1) focus
                // stays put instead of leaving the list.
                int leftIndex = listView.findChildIndex(v) - 1;
                if (leftIndex >= 0) {
                    View leftItem = listView.getChildAt(leftIndex);
                    leftItem.requestFocus();
                }
                result = true;
                break;
            }
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                int rightIndex = listView.findChildIndex(v) + 1;
                if (rightIndex < listView.getChildCount()) {
                    int childPosition = listView.getPositionForView(v);
                    // Right moves focus only when a next child exists and this child's position is
                    // below maxVisiblePosition; either way the key is consumed.
                    if (childPosition < listView.maxVisiblePosition) {
                        View rightItem = listView.getChildAt(rightIndex);
                        rightItem.requestFocus();
                    }
                }
                result = true;
                break;
            }
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                // Without an edge listener, up and down return false and so go on to normal
                // handling.
                if (listView.edgeKeyListener != null) {
                    result = listView.edgeKeyListener.onDownEdge();
                }
                break;
            }
            case KeyEvent.KEYCODE_DPAD_UP: {
                if (listView.edgeKeyListener != null) {
                    result = listView.edgeKeyListener.onUpEdge();
                }
                break;
            }
            default:
                break;
        }

        return result;
    }
}
