/*
 * Holds a debug switch, which is set off, and a log tag string.
 */
package com.utils.picker.common;

public class AppConfig {
    public static final boolean DEBUG_ENABLE = false;
    public static final String DEBUG_TAG = "AndroidPicker";
}
