package com.talrarel.ui.common.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON conversion for the preference cache, which stores every value as JSON text.
 */
public class DataParserUtil {
    private static final Gson GSON = new Gson();

    public static String parseToJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * For String.class a JSON string is unquoted, and any other JSON text (an array or object
     * stored as a list) is handed back as it is, so it can be parsed further.
     */
    public static <T> T parseObject(String text, Class<T> clazz) {
        // A JSON string starts with a quote and goes to Gson to be unquoted, e.g. "\"abc\"" gives
        // abc, while "[1,2]" comes back unchanged. For String.class a null text throws.
        if (clazz == String.class && !text.startsWith("\"")) {
            return clazz.cast(text);
        }
        return GSON.fromJson(text, clazz);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        // The parameterized type makes Gson build elements of clazz instead of generic maps.
        return GSON.fromJson(text, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
