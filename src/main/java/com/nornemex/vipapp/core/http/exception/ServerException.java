package com.nornemex.vipapp.core.http.exception;

import java.io.IOException;

/**
 * The server refused the request's token; the message is the server's.
 */
public class ServerException extends IOException {

    /**
     * The server's status code. The class extends IOException, so it follows the same error path
     * as network failures.
     */
    private final int code;

    public ServerException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
