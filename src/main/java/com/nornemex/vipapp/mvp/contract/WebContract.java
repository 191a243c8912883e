/*
 * Declares empty presenter and view types for the web screen, adding nothing beyond the base
 * interfaces.
 */
package com.nornemex.vipapp.mvp.contract;

import com.nornemex.vipapp.base.presenter.AbstractPresenter;
import com.nornemex.vipapp.base.view.BaseView;

public interface WebContract {
    interface Presenter extends AbstractPresenter<View>{

    }

    interface View extends BaseView{

    }
}
