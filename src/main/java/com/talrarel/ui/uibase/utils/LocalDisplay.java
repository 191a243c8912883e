/*
 * Converts dp and sp to whole pixels.
 */
package com.talrarel.ui.uibase.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen density conversions; dp2px uses the metrics stored by init.
 */
public class LocalDisplay {
    /**
     * Stays 1 until init runs, so dp2px then returns dp unchanged.
     */
    private static float sDensity = 1f;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        sDensity = dm.density;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dp * sDensity + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
