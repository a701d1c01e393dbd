/*
 * Declares a callback that receives a parent view and a selected position.
 */
package com.evdavan.tvstore.ui.custom;

import android.view.View;

public interface OnChildSelectedListener {

    public void onChildSelected(View parent, int position);

}
