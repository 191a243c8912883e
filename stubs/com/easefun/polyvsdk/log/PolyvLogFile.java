/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: it keeps the
 * diagnostics of a failed playback in a file.
 */
package com.easefun.polyvsdk.log;

import android.util.Log;

import com.easefun.polyvsdk.PolyvSDKClient;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Map;

public class PolyvLogFile {
    private static final String TAG = "PolyvLogFile";

    /**
     * Appends the lines, headed by the extra fields, to log/&lt;userId&gt;_&lt;vid&gt;.log in the
     * download directory.
     */
    public static void extractLogcat2File(String userId, String vid, Map<String, String> extra, List<String> lines) {
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        if (dir == null) {
            return;
        }
        File logDir = new File(dir, "log");
        logDir.mkdirs();
        try (Writer writer = new FileWriter(new File(logDir, userId + "_" + vid + ".log"), true)) {
            if (extra != null) {
                writer.write(extra.toString() + "\n");
            }
            for (String line : lines) {
                writer.write(line + "\n");
            }
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        }
    }
}
