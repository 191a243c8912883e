/*
 * Unchecked exception that wraps a caught cause under one fixed library-tagged message.
 */
package com.talrarel.ui.uibase.exception;

public class SzyUiBaseCatchException extends RuntimeException {

    public SzyUiBaseCatchException(Throwable cause) {
        super("[UIBase catch exception]",cause);
    }
}
