package com.nornemex.vipapp.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志: the pieces of a message are joined with spaces; a null piece is logged as "null".
 */
public class LogUtil {

    private static final String TAG = "vipapp";

    public static void d(String... msg) {
        // All messages share one tag. For e("AddressPickTask", msg) the first piece becomes part
        // of the text, "AddressPickTask msg".
        Log.d(TAG, join(msg));
    }

    public static void e(String... msg) {
        Log.e(TAG, join(msg));
    }

    private static String join(String... msg) {
        return TextUtils.join(" ", msg);
    }
}
