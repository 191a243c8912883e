/*
 * Holds a static, writable debug switch for the UI base library, off by default.
 */
package com.talrarel.ui.uibase.constant;

/**
 * <p>描述：uiBase库配置</p>
 */
public class UIConfig {
    public static boolean DEBUG = false;
}
