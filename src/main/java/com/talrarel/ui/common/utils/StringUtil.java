/*
 * isEmpty treats null and zero length alike. MD5 hashes a string's UTF-8 bytes and writes each
 * digest byte as two hex digits.
 */
package com.talrarel.ui.common.utils;

import java.security.MessageDigest;

/**
 * String helpers.
 */
public class StringUtil {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 32 lower-case hex digits of the MD5 of the UTF-8 bytes.
     */
    public static String MD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // & 0xff turns a negative byte such as -1 into 255, so it prints as ff instead of
                // a sign-extended value.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Checked exceptions from the digest or encoding lookup are rethrown unchecked, so
            // callers need no try.
            throw new IllegalStateException(e);
        }
    }
}
