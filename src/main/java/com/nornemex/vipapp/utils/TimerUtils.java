package com.nornemex.vipapp.utils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Times as shown to the user.
 */
public class TimerUtils {

    /**
     * A duration in milliseconds as mm:ss, or hh:mm:ss from an hour on.
     */
    public static String generateTime(int millis) {
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            // 3725000 ms gives "01:02:05". Milliseconds under a full second are dropped.
            return String.format(Locale.US, "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        // 125000 ms gives "02:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Today's date: year, month (1-12) and day of month.
     */
    public static int[] getSystemData() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH starts at 0, hence + 1.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)};
    }
}
