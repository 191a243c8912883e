package com.nornemex.vipapp.utils;

import android.content.Context;

import com.talrarel.ui.common.utils.FileUtil;

import java.io.File;

/**
 * 缓存清理: sizes and empties the folders the app keeps cached files in. A folder that does not
 * exist counts as empty.
 */
public class DataCleanManager {

    /**
     * The bytes of all files under the folder (or of the file itself).
     */
    public static long getFolderSize(File file) throws Exception {
        // listFiles gives null for a plain file and for a folder that is missing or cannot be
        // read.
        File[] children = file.listFiles();
        if (children == null) {
            // A missing path counts as 0 bytes.
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            // Goes down through every subfolder and adds up the file sizes.
            size += getFolderSize(child);
        }
        return size;
    }

    public static String getFormatSize(long size) {
        return FileUtils.formartFileSize(size);
    }

    /**
     * Empties the folder at the path, keeping the folder itself.
     */
    public static void cleanCustomCache(String filePath) {
        deleteContents(new File(filePath));
    }

    /**
     * Empties /data/data/<package>/files.
     */
    public static void cleanFiles(Context context) {
        deleteContents(context.getFilesDir());
    }

    /**
     * Empties /data/data/<package>/cache.
     */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File directory) {
        // Null when the folder is missing or is not a folder, and then nothing is deleted.
        File[] children = directory.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Only the children are deleted, so the folder itself remains.
            FileUtil.delete(child);
        }
    }
}
