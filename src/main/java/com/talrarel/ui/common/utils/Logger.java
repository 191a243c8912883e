package com.talrarel.ui.common.utils;

import com.talrarel.ui.uibase.utils.LogUtil;

/**
 * The common package's name for the library logger {@link LogUtil}.
 */
public class Logger extends LogUtil {
}
