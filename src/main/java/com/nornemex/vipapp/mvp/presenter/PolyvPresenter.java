/*
 * Loads banner data and looks up a URL for a course for a PolyvContract view. Both requests go
 * through DataManager and addSubscribe. getBanner acts only when the key is 0, while getConsult
 * either hands the returned URL to judgeToWeb or shows the server message.
 */
package com.nornemex.vipapp.mvp.presenter;

import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.base.presenter.BasePresenter;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.core.bean.AllResponse;
import com.nornemex.vipapp.core.bean.BannerResponse;
import com.nornemex.vipapp.mvp.contract.PolyvContract;
import com.nornemex.vipapp.utils.RxUtils;
import com.nornemex.vipapp.weight.BaseObserver;

import javax.inject.Inject;

public class PolyvPresenter extends BasePresenter<PolyvContract.View> implements PolyvContract.Presenter {
    DataManager mDataManager;

    @Inject
    PolyvPresenter(DataManager dataManager){
        mDataManager = dataManager;
    }

    //获取banner数据
    @Override
    public void getBanner() {
        addSubscribe(mDataManager.playerBanner()
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseObserver<BannerResponse>(mView,Boolean.FALSE) {
                        @Override
                        public void onNext(BannerResponse bannerResponse) {
                            super.onNext(bannerResponse);
                            // Non-zero keys lead to no view call here, so no banner is loaded.
                            if (bannerResponse.getKey() == 0){
                                mView.loadBanner(bannerResponse.getBannerBean());
                            }
                        }
                    }));
    }

    @Override
    public void getConsult(String courseId) {
        // courseId goes unchecked into the shared ShopApp map, which is read back on the next
        // statement.
        ShopApp.getInstance().setArrayMap(true,"courseId",courseId);
        addSubscribe(mDataManager.consult(ShopApp.getInstance().getArrayMap())
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseObserver<AllResponse>(mView) {
                        @Override
                        public void onNext(AllResponse allResponse) {
                            super.onNext(allResponse);
                            // Key 0 means the response carries a URL for judgeToWeb; any other key
                            // shows the server's message instead.
                            if (allResponse.getKey() == 0){
                                mView.judgeToWeb(allResponse.getUrl());
                            } else {
                                mView.showErrorMsg(allResponse.getMessage());
                            }
                        }
                    }));
    }
}
