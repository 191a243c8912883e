/*
 * Lists, saves and deletes the user's addresses. Each call fills ShopApp's shared parameter map
 * with the token, user id and request fields, sends it through DataManager, and handles the reply
 * in a BaseObserver that calls back into the view. Paging state in mCurrentPage, mLashPage and
 * mSize is shared by refreshAddress, loadAddress and both queryAddress overloads, and each of
 * these sets the page number before the request that reads it is built.
 */
package com.nornemex.vipapp.mvp.presenter;

import android.text.TextUtils;

import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.base.presenter.BasePresenter;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.core.bean.BaseResponse;
import com.nornemex.vipapp.core.bean.user.AddressResponse;
import com.nornemex.vipapp.mvp.contract.AddressContract;
import com.nornemex.vipapp.utils.RxUtils;
import com.nornemex.vipapp.weight.BaseObserver;

import javax.inject.Inject;

public class AddressPresenter extends BasePresenter<AddressContract.View> implements AddressContract.Presenter {

    DataManager mDataManager;
    /**
     * Sent as pageNum. A successful reply for page 1 replaces the list, and any other page appends
     * to it.
     */
    private int mCurrentPage = 1;//当前第几页
    /**
     * Only set after a successful response; onError and a non-zero key copy it back into
     * mCurrentPage so the next load-more retries the same page.
     */
    private int mLashPage = 1;//标志着屌丝网络请求最后一次成功的页码
    /**
     * Sent as pageSize. It starts at 10 and changes only through queryAddress(isLoad, size), after
     * which the new size is kept for later refreshes and loads.
     */
    private int mSize=10;
    @Inject
    AddressPresenter(DataManager manager) {
        mDataManager = manager;
    }



    @Override
    public void queryAddress(Boolean isLoad) {
        // The map is filled here and read back on the next line, so the request carries the page
        // and size as they stand at the moment of the call.
        ShopApp.getInstance().setArrayMap(true,"token",mDataManager.getToken(),"userId",mDataManager.getUserInfo("id"),"pageNum",mCurrentPage,"pageSize",mSize);
        addSubscribe(mDataManager.queryAddress(ShopApp.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<AddressResponse>(mView,isLoad){
                    @Override
                    public void onNext(AddressResponse addressResponse) {
                        super.onNext(addressResponse);
                        // uiComplete runs before the key check and again in onError, so both a
                        // reply and an error end the view's loading state.
                        mView.uiComplete();
                        if (addressResponse.getKey()==0){
                            mLashPage = mCurrentPage;
                            // More pages remain while the returned page number differs from
                            // totalPages: number 2 of 3 keeps load-more on, and number 3 of 3
                            // turns it off.
                            mView.setLoadMoreUi(addressResponse.getAddressResponse().getNumber()!= addressResponse.getAddressResponse().getTotalPages());
                            if (mCurrentPage==1){
                                mView.setAddressData(addressResponse.getAddressResponse().getContent());
                            }else {
                                mView.addAddressData(addressResponse.getAddressResponse().getContent());
                            }
                        } else {
                            mCurrentPage = mLashPage;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After page 3 has loaded, a failed refresh also lands here and sets
                        // mCurrentPage back to 3 rather than 1, so a following loadAddress
                        // requests page 4.
                        mCurrentPage = mLashPage;
                        mView.uiComplete();
                    }
                }));
    }

    @Override
    public void queryAddress(Boolean isLoad, int size) {
        // Starts again from page 1 with the given page size, and the other overload then sends the
        // request with that state.
        mCurrentPage=1;
        mSize=size;
        queryAddress(isLoad);
    }

    @Override
    public void updateAddress(String id,String acceptName, String province, String city, String area, String addr, String tel,String type) {
        // Uses the same editUserAddr call as insertAddress. id is the only key sent here that
        // insertAddress does not send, and no field is checked before sending.
        ShopApp.getInstance().setArrayMap(true,"token",mDataManager.getToken(),"userId",mDataManager.getUserInfo("id"),"id",id,"acceptName", acceptName, "province", province, "city", city, "area", area, "address", addr, "mobile", tel, "isDefault", type);
        addSubscribe(mDataManager
                .editUserAddr(ShopApp.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        mView.showTip(response.getMessage());
                        // The server message is shown whatever the key, but the screen closes only
                        // when the key is 0.
                        if (response.getKey()==0)
                            mView.closeActivity();
                    }
                }));
    }

    @Override
    public void insertAddress(String acceptName, String province, String city, String area, String addr, String tel,String type) {
        //验证
        if(TextUtils.isEmpty(acceptName)){
            mView.showErrorMsg("请输入收货人姓名");
            return;
        }

        if(TextUtils.isEmpty(province)){
            mView.showErrorMsg("请选择省市区");
            return;
        }

        if(TextUtils.isEmpty(addr)){
            mView.showErrorMsg("请填写详细地址");
            return;
        }

        if(TextUtils.isEmpty(tel)){
            mView.showErrorMsg("请输入手机号码");
            return;
        }

        ShopApp.getInstance().setArrayMap(true,"token",mDataManager.getToken(),"userId",mDataManager.getUserInfo("id"),"acceptName", acceptName, "province", province, "city", city, "area", area, "address", addr, "mobile", tel, "isDefault", type);
        addSubscribe(mDataManager
                .editUserAddr(ShopApp.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        mView.showTip(response.getMessage());
                        if (response.getKey()==0)
                            mView.closeActivity();
                    }
                }));
    }

    @Override
    public void delAddress(int id,int pos) {
        // Only the address id travels to the server. pos stays in the closure and tells the view
        // which list row to remove once the key is 0.
        ShopApp.getInstance().setArrayMap(true,"token",mDataManager.getToken(),"userId",mDataManager.getUserInfo("id"),"addrId",id);
        addSubscribe(mDataManager
                .delUserAddr(ShopApp.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        mView.showTip(response.getMessage());
                        if (response.getKey()==0)
                            mView.removeItem(pos);
                    }
                }));
    }


    @Override
    public void refreshAddress() {
        mCurrentPage = 1;
        queryAddress(false);
    }

    @Override
    public void loadAddress() {
        // The page is advanced first because queryAddress reads mCurrentPage while building the
        // map. For example, after page 2 has loaded, this call requests page 3.
        mCurrentPage++;
        queryAddress(false);
    }
}
