package com.nornemex.vipapp.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 通用工具
 */
public class CommonUtils {

    public static void showMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
