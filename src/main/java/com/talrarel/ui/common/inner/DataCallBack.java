/*
 * Callback carrying either a typed result or an error id and message.
 */
package com.talrarel.ui.common.inner;

public interface DataCallBack<T> {
    void onSuccess(T value);
    void onError(int id,String msg);
}
