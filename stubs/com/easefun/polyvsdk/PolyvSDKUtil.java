/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: its small
 * helpers for ids, files, messages, hashes and HTTP.
 */
package com.easefun.polyvsdk;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Scanner;

public class PolyvSDKUtil {

    /**
     * A vid is a name and a one-character account suffix joined by "_", e.g. "0a1b..._5".
     */
    public static boolean validateVideoId(String vid) {
        return vid != null && vid.matches("[0-9a-zA-Z]+_[0-9a-zA-Z]");
    }

    public static String getFile2String(String path) {
        return getFile2String(new File(path));
    }

    /**
     * The file's text, null if it cannot be read.
     */
    public static String getFile2String(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static String getExceptionFullMessage(Throwable t) {
        return getExceptionFullMessage(t, -1);
    }

    /**
     * The stack trace, cut to maxLines lines when maxLines is not negative.
     */
    public static String getExceptionFullMessage(Throwable t, int maxLines) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        String[] lines = writer.toString().split("\n");
        int count = maxLines < 0 ? lines.length : Math.min(maxLines, lines.length);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(lines[i]).append('\n');
        }
        return builder.toString();
    }

    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Posts a form body and returns the answer's text; null on failure, whose reason goes to
     * notice when given.
     */
    public static String postUrl2String(String url, String body, int connectTimeout, int readTimeout,
                                        ArrayList<String> notice, Map<String, String> headers) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = conn.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
            }
        } catch (IOException e) {
            if (notice != null) {
                notice.add(getExceptionFullMessage(e));
            }
            return null;
        }
    }
}
