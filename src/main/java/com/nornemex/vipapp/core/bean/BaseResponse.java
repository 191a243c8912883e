package com.nornemex.vipapp.core.bean;

/**
 * The envelope of every answer: key 0 is success, message is shown to the user. Subclasses carry
 * their payload under "response".
 */
public class BaseResponse {

    /**
     * A missing key reads as 0, the same as success.
     */
    private int key;
    private String message;

    public int getKey() {
        return key;
    }

    public String getMessage() {
        return message;
    }
}
