package com.talrarel.ui.uibase.utils;

import android.util.Log;

/**
 * Logger of the UI library; it writes only while the switch in {@link #getConfig()} is on
 * (UIBaseUtil turns it on with the debug flag).
 */
public class LogUtil {

    /**
     * One shared config for all callers. The switch starts off, so nothing is logged until it is
     * set on.
     */
    private static final Config CONFIG = new Config();

    public static Config getConfig() {
        return CONFIG;
    }

    public static void i(String tag, String msg) {
        if (CONFIG.logSwitch) Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (CONFIG.logSwitch) Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (CONFIG.logSwitch) Log.e(tag, msg);
    }

    public static class Config {
        private boolean logSwitch;

        /**
         * Returns the config so further settings can be chained.
         */
        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }
    }
}
