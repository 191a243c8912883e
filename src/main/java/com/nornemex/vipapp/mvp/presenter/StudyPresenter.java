/*
 * Validates a card number with the server, then reports it as valid, binds it or shows the
 * server's message. Because checkCard can hand off to bindCard, one user action may send two
 * requests in sequence. Both methods stage their parameters, including the stored token, in the
 * application-wide map from ShopApp and read it back at once, so the set call must come before
 * getArrayMap.
 */
package com.nornemex.vipapp.mvp.presenter;

import android.text.TextUtils;

import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.base.presenter.BasePresenter;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.core.bean.BaseResponse;
import com.nornemex.vipapp.mvp.contract.StudyContract;
import com.nornemex.vipapp.utils.RxUtils;
import com.nornemex.vipapp.weight.BaseObserver;

import javax.inject.Inject;

public class StudyPresenter extends BasePresenter<StudyContract.View> implements StudyContract.Presenter {

    DataManager mDataManager;

    @Inject
    StudyPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void checkCard(final String cardNo) {
        // A null or empty card number is rejected locally and no request is sent.
        if (TextUtils.isEmpty(cardNo)) {
            mView.showErrorMsg("卡号不能为空");
            return;
        }
        ShopApp.getInstance().setArrayMap(true, "token", mDataManager.getToken(), "cardNo", cardNo);
        addSubscribe(mDataManager.checkCardNo(ShopApp.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        // Key 0 means the card checked out, and the view receives the same number
                        // that was sent.
                        if (baseResponse.getKey() == 0) {
                            mView.checkSuccess(cardNo);
                        } else if (baseResponse.getKey() == 400) {
                            // Key 400 leads straight into binding the same card with an empty
                            // address id instead of showing an error.
                            bindCard(cardNo, "");
                        } else {
                            mView.showTip(baseResponse.getMessage());
                        }
                    }
                })
        );
    }

    @Override
    public void bindCard(String cardNo, String addressId) {
        ShopApp.getInstance().setArrayMap(true, "token", mDataManager.getToken(), "addrId", addressId, "cardNo", cardNo);
        addSubscribe(mDataManager.bindCard(ShopApp.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        // The server message is shown for every reply, success or not; only key 0
                        // also triggers bindSuccess.
                        mView.showTip(baseResponse.getMessage());
                        if (baseResponse.getKey() == 0) {
                            mView.bindSuccess();
                        }
                    }
                })
        );
    }
}
