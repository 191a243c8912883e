/*
 * write encodes text with the given charset and replaces the file's contents. read loads the whole
 * file into memory in 4 KB chunks and decodes it once at the end. delete removes a directory tree
 * depth-first.
 */
package com.talrarel.ui.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Whole-file text reads and writes, and recursive deletion.
 */
public class FileUtil {

    public static void write(String content, String path, Charset charset) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing parent folders are created first, since FileOutputStream cannot open a file in a
        // folder that does not exist.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(content.getBytes(charset));
        } finally {
            out.close();
        }
    }

    /**
     * Reads the file as UTF-8, the charset CacheUtils writes with.
     */
    public static String read(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public static void delete(File file) {
        // listFiles returns null for a plain file, which ends the recursion. Children go first
        // because a directory that is not empty cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
