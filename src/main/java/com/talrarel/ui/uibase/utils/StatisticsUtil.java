/*
 * Log-only placeholder for page and event statistics: each method writes a debug line under the
 * tag "tag", except onEvent, which does nothing.
 */
package com.talrarel.ui.uibase.utils;

import android.util.Log;

/**
 *  如果您公司没有用到第三方or自己sdk提供页面和事件的统计.那么可以复制到此类进行扩展
 */
public class StatisticsUtil {
    private boolean isActivity;

    public void onPageStart(String pageName) {
        Log.d("tag", "Statistics onPageStart:" + pageName);
    }

    public void onPageEnd(String pageName) {
        Log.d("tag", "Statistics onPageEnd:" + pageName);
    }

    public void addTrack(String title, String refer) {
        Log.d("tag", "Statistics addTrack title:" + title + ";url:" + refer);
    }

    public void reportTrackTime(long delay) {
        Log.d("tag", "Statistics reportTrackTime duration:" + delay);
    }

    /**
     * Events are neither logged nor forwarded.
     */
    public void onEvent(String eventId) {
    }
}
