/*
 * Shows toasts at once. The one-argument form delegates to the three-argument one, so every toast
 * goes through the same Toast.makeText call.
 */
package com.talrarel.ui.common.utils;

import android.content.Context;
import android.widget.Toast;

import com.talrarel.ui.uibase.utils.UIBaseUtil;

/**
 * Toasts.
 */
public class ToastUtil {

    /**
     * A short toast on the application context.
     */
    public static void show(CharSequence msg) {
        show(UIBaseUtil.getApp(), msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
