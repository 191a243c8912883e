/*
 * Pairs the settings screen's presenter and view around one version check, whose update url goes
 * to versionUpdate.
 */
package com.nornemex.vipapp.mvp.contract;

import com.nornemex.vipapp.base.presenter.AbstractPresenter;
import com.nornemex.vipapp.base.view.BaseView;

public interface SettingContract {
    interface Presenter extends AbstractPresenter<View>{
        void checkVersion();
    }
    interface View extends BaseView{
        void versionUpdate(String url);
    }
}
