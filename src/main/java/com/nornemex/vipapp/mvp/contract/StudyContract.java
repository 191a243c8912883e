/*
 * Pairs the activation code screen's presenter and view: the presenter checks a card number or
 * binds it with an address id, and the view has one success callback for each.
 */
package com.nornemex.vipapp.mvp.contract;

import com.nornemex.vipapp.base.presenter.AbstractPresenter;
import com.nornemex.vipapp.base.view.BaseView;

/**
 * 激活码页面
 */

public interface StudyContract {
    interface Presenter extends AbstractPresenter<View>{
        void bindCard(String number,String addressId);
        void checkCard(String number);
    }

    interface View extends BaseView{
        void bindSuccess();
        void checkSuccess(String number);
    }
}
