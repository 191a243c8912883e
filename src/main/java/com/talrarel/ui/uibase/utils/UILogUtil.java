package com.talrarel.ui.uibase.utils;

/**
 * The name UIBaseUtil configures the library's logger by; it is {@link LogUtil} itself.
 */
public class UILogUtil extends LogUtil {
}
