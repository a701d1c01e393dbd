/*
 * Turns gestures from a GestureDetector into actions on one HorizontalListView, reading and
 * writing that view's package fields directly. Down and fling go straight back to the list. A
 * scroll shifts nextX, marks touch scrolling and requests a layout. A confirmed tap or a long
 * press is mapped to the child under the point and passed to the list's listeners, unless
 * wasFlinging is set.
 */
package com.evdavan.tvstore.ui.custom;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;
    
    GestureHandler(final HorizontalListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public boolean onDown(final MotionEvent e) {
        return listView.onDown(e);
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float vX, final float vY) {
        return listView.onFling(e1, e2, vX, vY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        listView.clearPressedState();
        final int dataX = (int) e.getX();
        final int dataY = (int) e.getY();
        int i = listView.pointToChildIndex(dataX, dataY);
        if (i >= 0 && !listView.wasFlinging) {
            final View item = listView.getChildAt(i);
            final AdapterView.OnItemLongClickListener listener = listView.getOnItemLongClickListener();
            if (listener != null) {
                // The child index is counted from the first visible item, so with firstPosition 10
                // and the third child hit (index 2) the adapter position is 12.
                int position = listView.firstPosition + i;
                if (listener.onItemLongClick(listView, item, position, listView.adapter
                        .getItemId(position))) {
                    // Feedback is given only when the listener reports that it handled the press.
                    listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        listView.setParentDisallowIntercept(true);
        listView.setScrollState(ScrollState.SCROLL_STATE_TOUCH_SCROLL);
        listView.clearPressedState();
        // GestureDetector gives distanceX as previous X minus current X, so dragging the finger
        // left yields a positive value and increases nextX.
        listView.nextX += (int) distanceX;
        listView.updateEdgeEffects(Math.round(distanceX));
        listView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        listView.clearPressedState();
        final AdapterView.OnItemClickListener listener = listView.getOnItemClickListener();

        final int dataX = (int) e.getX();
        final int dataY = (int) e.getY();
        int i = listView.pointToChildIndex(dataX, dataY);
        if (i >= 0 && !listView.wasFlinging) {
            final View item = listView.getChildAt(i);
            int position = listView.firstPosition + i;
            if (listener != null) {
                listener.onItemClick(listView, item, position, listView.adapter
                        .getItemId(position));
                return true;
            }
        }
        
        // Reached on a miss, on a child with no item listener, or during a fling. The whole-view
        // click listener then runs unless the list is flinging, and false is returned either way.
        if(listView.clickListener != null && !listView.wasFlinging) {
            listView.clickListener.onClick(listView);
        }
        
        return false;
    }
}
