package com.nornemex.vipapp.base.presenter;

import com.nornemex.vipapp.base.view.BaseView;

/**
 * Presenter的基类
 */

public interface AbstractPresenter<T extends BaseView> {

    /**
     * Presenter和View建立关联
     * @param view BaseView
     */
    void attachView(T view);

    /**
     * 解除Presenter与View的关联
     */
    void detachView();

}
