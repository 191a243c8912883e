package com.talrarel.ui.uibase.inter;

/**
 * <p>描述：ui基础库异常監控</p>
 */
public interface IUIBaseThrowableListener {

    /**
     * 捕获异常
     * @param throwable
     */
    void catchThrowable(Throwable throwable);
}
