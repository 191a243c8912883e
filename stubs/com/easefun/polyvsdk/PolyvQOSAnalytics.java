/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: its quality
 * reports. The stand-in has no analytics service and writes the reports to the log.
 */
package com.easefun.polyvsdk;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

public class PolyvQOSAnalytics {
    private static final String TAG = "PolyvQOSAnalytics";

    /**
     * The device a report comes from.
     */
    public static Param getQOSAnalyticsParam() {
        return new Param(Build.MANUFACTURER + " " + Build.MODEL + " android " + Build.VERSION.RELEASE);
    }

    public static void error(String pid, String vid, String type, String session, String param1,
                             String param2, String param3, Param param, String... details) {
        Log.e(TAG, TextUtils.join(" | ", new Object[]{pid, vid, type, session, param1, param2, param3,
                param.device, TextUtils.join(" | ", details)}));
    }

    public static class Param {
        private final String device;

        Param(String device) {
            this.device = device;
        }
    }
}
