package com.nornemex.vipapp.utils.encode;

import android.util.Base64;

/**
 * 编码工具
 */
public class EncodeTool {

    /**
     * Base64 that can stand in a URL as it is: URL-safe alphabet, no line breaks.
     */
    public static String base64Encode2String(byte[] input) {
        // URL_SAFE uses '-' and '_' in place of '+' and '/'. Padding '=' is kept.
        return Base64.encodeToString(input, Base64.NO_WRAP | Base64.URL_SAFE);
    }
}
