/*
 * Single callback that carries an error code, a message and a typed result together.
 */
package com.talrarel.ui.uibase.model;

public interface IModelCallBack<T> {

    /**
     * @param result       成功的数据
     */
    void onCallBack(int errorCode, String errorMessage, T result);


}
