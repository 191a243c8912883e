/*
 * Async result callback that receives either a typed result or an error code with a message.
 */
package com.talrarel.ui.uibase.model;

public interface IDataCallBack<T> {

    void onSuccess(T result);

    void onFail(int errorCode,String errorMessage);
}
