/*
 * Login screen: password login and WeChat login both go through LoginPresenter, and a success from
 * either path arrives in loginSuccess. Password login sends the trimmed account and password
 * straight to userLogin. WeChat login shows a loading state and sends an auth request. The result
 * comes back as a WXBindEvent on RxBus, subscribed to in initEventAndData, and that event triggers
 * oauthLogin with the event's union id. The forgot and register buttons open BackActivity and
 * RegisterActivity on top of this screen.
 */
package com.nornemex.vipapp.mvp.ui.login;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.base.activity.BaseMVPActivity;
import com.nornemex.vipapp.component.RxBus;
import com.nornemex.vipapp.event.DownloadEvent;
import com.nornemex.vipapp.event.WXBindEvent;
import com.nornemex.vipapp.mvp.contract.LoginContract;
import com.nornemex.vipapp.mvp.presenter.LoginPresenter;
import com.nornemex.vipapp.mvp.ui.main.MainActivity;
import com.nornemex.vipapp.utils.WeChatUtil;

public class LoginActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.all_toolbar)
    Toolbar mAllToolbar;
    @BindView(R.id.all_toolbar_title)
    TextView mAllToolbarTitle;
    @BindView(R.id.logo)
    ImageView mLogo;
    @BindView(R.id.login_et_account)
    EditText mLoginEtAccount;
    @BindView(R.id.login_et_psd)
    EditText mLoginEtPsd;
    @BindView(R.id.login_btn_forger)
    TextView mLoginBtnForger;
    @BindView(R.id.login_btn_login)
    TextView mLoginBtnLogin;
    @BindView(R.id.login_btn_register)
    TextView mLoginBtnRegister;

    @Override
    public void onBackPressedSupport() {
        // When this is the last activity in the task, back opens MainActivity instead of leaving
        // the app with nothing behind it.
        if (isTaskRoot()) {
            Log.e("onBackPressedSupport: ", "仅剩一个act");
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
        super.onBackPressedSupport();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initEventAndData() {
        mAllToolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
        setToolBar(mAllToolbar, mAllToolbarTitle, "登录");
        // The filter hides the loading indicator for every WXBindEvent, including events it then
        // drops, so a bind that is not a login still clears the spinner. An event passes only
        // while the activity is not finishing and the event is marked as a login, so bind events
        // meant for other purposes never reach oauthLogin.
        mCompositeDisposable.add(RxBus.getDefault().toFlowable(WXBindEvent.class)
                .filter(wxBindEvent -> {
                    hiddenLoading();
                    return (!this.isFinishing()) && wxBindEvent.isLogin();
                })
                .subscribe(wxBindEvent -> mPresenter.oauthLogin(wxBindEvent.getUnion_id())));
    }

    @OnClick({R.id.login_btn_forger, R.id.login_btn_login, R.id.login_btn_register, R.id.login_btn_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn_forger:
                // 忘记密码
                startActivity(new Intent(getApplicationContext(), BackActivity.class));
                break;
            case R.id.login_btn_login:
                String account = mLoginEtAccount.getText().toString().trim();
                String password = mLoginEtPsd.getText().toString().trim();
                mPresenter.userLogin(account, password);
                break;
            case R.id.login_btn_register:
                startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
                break;
            case R.id.login_btn_wx:
                // Checking for the app first means no auth request goes out that nothing could
                // answer. The error text says WeChat is not installed.
                if (ShopApp.sIWXAPI.isWXAppInstalled()) {
                    showLoading();
                    // The loading shown here is cleared only by the WXBindEvent filter above, so
                    // it stays up if no such event arrives.
                    WeChatUtil.sendAuthReq(this, "login_req");
                } else {
                    showErrorMsg("用户未安装微信");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void loginSuccess() {
        // Posts the stored user id in a DownloadEvent for other subscribers, then sets the stored
        // user name as the push alias with sequence 0. Both values are read from DataManager, so
        // they reflect whatever was saved there before loginSuccess was called.
        RxBus.getDefault().post(new DownloadEvent(mDataManager.getUserInfo("id")));
        JPushInterface.setAlias(this, 0, mDataManager.getUserInfo("userName"));

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        // Finishing removes the login screen, so pressing back in MainActivity does not return to
        // it.
        finish();
    }

    @Override
    public void codeUI() {

    }

    @Override
    public void registerSuccess() {

    }

    @Override
    public void findBackSuccess() {

    }
}
