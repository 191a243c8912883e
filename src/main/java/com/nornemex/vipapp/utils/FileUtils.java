/*
 * Formats a byte count as B, KB, MB or GB in steps of 1024, with two decimals above bytes.
 */
package com.nornemex.vipapp.utils;

import java.text.DecimalFormat;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * A size in bytes as text, e.g. 1536 gives "1.50KB".
     */
    public static String formartFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Below 1024 the size shows as whole bytes, so 500 gives "500B".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        // There is no larger unit, so 2048 GB shows as "2048.00GB".
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
