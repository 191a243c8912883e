package com.nornemex.vipapp.utils;

import android.content.Context;

/**
 * 单位换算
 */
public class UnitsUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
