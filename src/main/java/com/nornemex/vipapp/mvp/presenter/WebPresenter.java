/*
 * Holds the injected DataManager and declares no methods of its own, adding nothing beyond what
 * BasePresenter provides.
 */
package com.nornemex.vipapp.mvp.presenter;

import com.nornemex.vipapp.base.presenter.BasePresenter;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.contract.WebContract;

import javax.inject.Inject;

public class WebPresenter extends BasePresenter<WebContract.View> implements WebContract.Presenter {
    DataManager mDataManager;

    @Inject
    WebPresenter(DataManager manager) {
        this.mDataManager = manager;
    }
}
