/*
 * Handles WeChat SDK callbacks for login and sharing, then closes itself. A successful login
 * response starts two requests in a chain: the auth code is exchanged for an access token and
 * openid, and those are then used to fetch the user profile. Each request first loads its
 * parameters into the shared ShopApp array map, and the data-manager call then reads them back, so
 * the set must come before the call. Results reach the rest of the app only as WXBindEvent posts
 * on RxBus, because the activity finishes as soon as onResp has dispatched the first request.
 */
package com.nornemex.vipapp.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.component.RxBus;
import com.nornemex.vipapp.core.bean.third.WXOpenIDBean;
import com.nornemex.vipapp.core.bean.third.WXResBean;
import com.nornemex.vipapp.core.bean.third.WXUserBean;
import com.nornemex.vipapp.event.WXBindEvent;
import com.nornemex.vipapp.utils.RxUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 微信后处理页面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
    }

    private void initData() {
        // handleIntent parses the launching intent and calls back onReq or onResp on this
        // activity.
        ShopApp.sIWXAPI.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Response types other than auth and share skip both branches and only reach finish().
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {//登录

            // A nonzero errCode counts as failure, and subscribers are told through a WXBindEvent
            // with login set to false.
            if (baseResp.errCode != 0) {

                WXBindEvent wxBindEvent = new WXBindEvent();
                wxBindEvent.setLogin(false);
                RxBus.getDefault().post(wxBindEvent);

                Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
            } else {
                // Serializing the SDK response to JSON and parsing it back copies its fields by
                // name into WXResBean, where getCode() supplies the auth code.
                WXResBean wxResBean = new Gson().fromJson(new Gson().toJson(baseResp), WXResBean.class);
                getAccessToken(wxResBean);
            }

        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {//分享

            if (baseResp.errCode != 0) {
                Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
            }
        }

        finish();
    }

    /**
     * 根据wx返回登录信息，获取微信token，请求回调
     *
     * @param wxResBean
     */
    private void getAccessToken(WXResBean wxResBean) {
        // Arguments alternate key then value. This fills the shared map that getArrayMap() hands
        // to accessToken just below.
        ShopApp.getInstance().setArrayMap(true, "appid",
                ShopApp.WX_APP_ID, "secret",
                "YOUR_WX_APP_SECRET",
                "code", wxResBean.getCode(),
                "grant_type",
                "authorization_code");

        /*微信登录中Diolog*/
        ProgressDialog progressDialog = new ProgressDialog(WXEntryActivity.this);
        progressDialog.setMessage("微信登录中...");

        // Runs the token request through the shared RxUtils transformer. Only onNext and onError
        // act on the result.
        ShopApp.getAppComponent().getDataManager().accessToken(ShopApp.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Observer<WXOpenIDBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WXOpenIDBean wxOpenIDBean) {

                        // The second step of the chain passes the token and openid from the first
                        // response into the profile request.
                        getWXUserInfo(wxOpenIDBean.getAccess_token(), wxOpenIDBean.getOpenid());
                    }

                    // On failure a WXBindEvent with login false is posted, as for a refused auth.
                    @Override
                    public void onError(Throwable e) {

                        /*发送微信登录信息*/
                        RxBus.getDefault().post(new WXBindEvent());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取微信用户信息
     *
     * @param access_token
     * @param openid
     */
    private void getWXUserInfo(String access_token, String openid) {
        // Replaces the token-request parameters in the shared map. It has to run before wxUserInfo
        // reads the map on the next line.
        ShopApp.getInstance().setArrayMap(true, "access_token", access_token, "openid", openid);
        ShopApp.getAppComponent().getDataManager().wxUserInfo(ShopApp.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Observer<WXUserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // On success the event carries the profile's openid, unionid, nickname and
                    // headimgurl for whichever screen is listening.
                    @Override
                    public void onNext(WXUserBean wxUserBean) {
                        /*发送微信登录信息*/
                        RxBus.getDefault().post(new WXBindEvent(wxUserBean.getOpenid(),
                                wxUserBean.getUnionid(),
                                wxUserBean.getNickname(),
                                wxUserBean.getHeadimgurl()));

                    }

                    // A failed profile request posts the same no-argument event as a failed token
                    // request.
                    @Override
                    public void onError(Throwable e) {

                        /*发送微信登录信息*/
                        RxBus.getDefault().post(new WXBindEvent());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
