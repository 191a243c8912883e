/*
 * Pairs the main screen's presenter and view: the presenter requests the category menu and a
 * version check, and the view receives the menu entries or an update url.
 */
package com.nornemex.vipapp.mvp.contract;

import com.nornemex.vipapp.base.presenter.AbstractPresenter;
import com.nornemex.vipapp.base.view.BaseView;
import com.nornemex.vipapp.core.bean.home.CateMenuBean;

import java.util.List;

public interface MainContract {
    interface Presenter extends AbstractPresenter<View>{
        void queryMenu();
        void checkVersion();
    }
    interface View extends BaseView{
        void setAdapterData(List<CateMenuBean> children);
        void versionUpdate(String url);
    }
}
