package com.talrarel.ui.uibase.utils;

/**
 * Argument checks that fail fast.
 */
public class ExceptionUtil {

    /**
     * Throws IllegalArgumentException with the message when the expression is false.
     */
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            // String.valueOf turns a null message into the text "null" instead of throwing.
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}
