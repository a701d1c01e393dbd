/*
 * Declares a support-library Fragment subclass that adds no behaviour of its own.
 */
package com.evdavan.tvstore.ui.common;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
