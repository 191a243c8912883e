/*
 * Converts dp to pixels using the screen density.
 */
package com.nornemex.vipapp.utils;

import android.content.Context;

/**
 * Screen units.
 */
public class UnitsUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, so 10dp at density 1.5 gives
        // 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
