package com.nornemex.vipapp.base.view;

/**
 * Callbacks a presenter uses to drive its screen; the activity implementation makes hiddenLoading
 * safe to call repeatedly.
 */
public interface BaseView {
    /**
     * token错误
     *
     * @param tip
     */
    void tokenError(String tip);

    /**
     * 显示错误信息
     *
     * @param errorMsg String
     */
    void showErrorMsg(String errorMsg);

    /**
     * 显示错误UI
     */
    void showError();

    /**
     * 展示Loading
     */
    void showLoading();

    /**
     * 隐藏Loading
     */
    void hiddenLoading();

    /**
     * 显示提示信息
     *
     * @param tipMsg String
     */
    void showTip(String tipMsg);


    /**
     * Shows a tip in a dialog; the activity base gives it an empty body.
     */
    void showDialog(String tip);

}
