/*
 * Callbacks an upload fires at start, on response, and on failure.
 */
package com.nornemex.vipapp.core.http.upload;

public interface UpProgressUpdate {
    void begin();//开始

    void success(String response, boolean success);//成功

    void error(String msg);//失败
}
