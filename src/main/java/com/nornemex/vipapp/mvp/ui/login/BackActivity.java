/*
 * Password-recovery screen: it reads the phone, code and new password (entered twice) from the
 * form and hands them to the shared LoginPresenter, which answers through the LoginContract.View
 * callbacks. Tapping the code button asks the presenter to send a recovery code, and the button
 * locks and counts down only when the presenter later calls codeUI. findBackSuccess closes the
 * screen. loginSuccess and registerSuccess are left empty because this screen only uses the
 * recovery path.
 */
package com.nornemex.vipapp.mvp.ui.login;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.base.activity.BaseMVPActivity;
import com.nornemex.vipapp.mvp.contract.LoginContract;
import com.nornemex.vipapp.mvp.presenter.LoginPresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class BackActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.all_toolbar)
    Toolbar mAllToolbar;
    @BindView(R.id.all_toolbar_title)
    TextView mAllToolbarTitle;
    @BindView(R.id.back_et_account)
    EditText mBackEtAccount;
    @BindView(R.id.back_et_code)
    EditText mBackEtCode;
    @BindView(R.id.back_btn_code)
    TextView mBackBtnCode;
    @BindView(R.id.back_et_psd)
    EditText mBackEtPsd;
    @BindView(R.id.back_et_confirm_psd)
    EditText mBackEtConfirmPsd;
    @BindView(R.id.back_btn_register)
    TextView mBackBtnRegister;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_findback;
    }

    @Override
    protected void initEventAndData() {
        mAllToolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
        setToolBar(mAllToolbar, mAllToolbarTitle, "找回密码");
    }

    @OnClick({R.id.back_btn_code, R.id.back_btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn_code:
                // No check happens here: the trimmed text goes to the presenter as it is, even
                // when empty.
                String phone = mBackEtAccount.getText().toString().trim();
                mPresenter.sendFindCode(phone);
                break;
            case R.id.back_btn_register:
                String account = mBackEtAccount.getText().toString().trim();
                String code = mBackEtCode.getText().toString().trim();
                String psd = mBackEtPsd.getText().toString().trim();
                String again = mBackEtConfirmPsd.getText().toString().trim();
                // The argument order differs from the form order: account, password, confirmation,
                // then code.
                mPresenter.userBackPsd(account, psd, again, code);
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

    }

    @Override
    public void codeUI() {
        // Disabling first stops repeat code requests while the countdown runs.
        mBackBtnCode.setEnabled(false);
        // intervalRange emits 0 through 59, one second apart and starting at once, so the label
        // reads 60 down to 1. On completion the button is enabled again and its text reset. The
        // subscription is held in the activity's shared mCompositeDisposable.
        mCompositeDisposable.add(
                Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(aLong -> mBackBtnCode.setText(String.format(getString(R.string.code_again), String.valueOf(60 - aLong))))
                        .doOnComplete(() -> {
                            mBackBtnCode.setEnabled(true);
                            mBackBtnCode.setText(getString(R.string.get_code));
                        })
                        .subscribe()
        );
    }

    @Override
    public void registerSuccess() {

    }

    @Override
    public void findBackSuccess() {
        finish();
    }
}
