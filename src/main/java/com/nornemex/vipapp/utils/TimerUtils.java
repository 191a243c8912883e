package com.nornemex.vipapp.utils;

import java.util.Calendar;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimerUtils {

    /**
     * Today's date: year, month (1-12) and day of month.
     */
    public static int[] getSystemData() {
        Calendar calendar = Calendar.getInstance();
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * A play position in milliseconds as mm:ss, or hh:mm:ss from one hour on.
     */
    public static String generateTime(long ms) {
        long totalSeconds = ms / 1000;
        long seconds = totalSeconds % 60;
        long minutes = totalSeconds / 60 % 60;
        long hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
