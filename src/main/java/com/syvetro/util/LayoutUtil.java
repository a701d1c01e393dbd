package com.syvetro.util;

import android.content.Context;

public class LayoutUtil {

    /** Converts dip to pixels for the context's display density, rounded. */
    public static int GetPixelByDIP(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
