/*
 * Fragment base with a page index, where only 0 counts as the first page, and up/down focus ids
 * that default to -1.
 */
package com.evdavan.tvstore.ui;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    public boolean isFirstPage() {
        return index == 0;
    }

    protected int index = 0;
    public int focusUpId = -1;
    public int focusDownId = -1;
}
