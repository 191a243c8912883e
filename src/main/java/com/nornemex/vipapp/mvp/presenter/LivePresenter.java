/*
 * Requests the LiveRefer data for one course through DataManager and passes it to the view when
 * the server reports success.
 */
package com.nornemex.vipapp.mvp.presenter;

import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.base.presenter.BasePresenter;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.core.bean.course.LiveReferResponse;
import com.nornemex.vipapp.mvp.contract.LiveContract;
import com.nornemex.vipapp.utils.RxUtils;
import com.nornemex.vipapp.weight.BaseObserver;

import javax.inject.Inject;

public class LivePresenter extends BasePresenter<LiveContract.View> implements LiveContract.Presenter {

    DataManager mDataManager;
    @Inject
    LivePresenter(DataManager manager) {
        mDataManager = manager;
    }


    @Override
    public void getLiveRefer(String courseId) {
        // The courseId argument is sent under the key kechengId, together with the token and user
        // id.
        ShopApp.getInstance().setArrayMap(true,"token",mDataManager.getToken(),"userId",mDataManager.getUserInfo("id"),"kechengId",courseId);
        addSubscribe(mDataManager
                .getLiveRefer(ShopApp.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<LiveReferResponse>(mView) {
                    @Override
                    public void onNext(LiveReferResponse liveReferResponse) {
                        super.onNext(liveReferResponse);
                        // Only key 0 reaches setLiveRefer. Other keys get no handling here beyond
                        // what BaseObserver's onNext does.
                        if (liveReferResponse.getKey()==0){
                            mView.setLiveRefer(liveReferResponse.getLiveReferBean());
                        }
                    }
                }));
    }
}
