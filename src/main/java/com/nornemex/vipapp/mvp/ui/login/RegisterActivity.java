/*
 * Sign-up screen: it collects the phone, code, password, confirmation and a year-month picked from
 * a list, and sends them to LoginPresenter.userRegister. The code button asks for a registration
 * code, and once the presenter calls codeUI it runs a 60-second countdown. The register_ages view
 * both opens the picker and holds the chosen label, which onViewClicked converts into a six-digit
 * value. registerSuccess and the login button both just finish, which returns to the screen
 * beneath.
 */
package com.nornemex.vipapp.mvp.ui.login;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.base.activity.BaseMVPActivity;
import com.nornemex.vipapp.mvp.contract.LoginContract;
import com.nornemex.vipapp.mvp.presenter.LoginPresenter;
import com.nornemex.vipapp.utils.TimerUtils;
import com.utils.picker.picker.SinglePicker;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class RegisterActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.all_toolbar)
    Toolbar mAllToolbar;
    @BindView(R.id.all_toolbar_title)
    TextView mAllToolbarTitle;
    @BindView(R.id.logo)
    ImageView mLogo;
    @BindView(R.id.register_et_account)
    EditText mRegisterEtAccount;
    @BindView(R.id.register_et_code)
    EditText mRegisterEtCode;
    @BindView(R.id.register_btn_code)
    TextView mRegisterBtnCode;
    @BindView(R.id.register_et_psd)
    EditText mRegisterEtPsd;
    @BindView(R.id.register_et_confirm_psd)
    EditText mRegisterEtConfirmPsd;
    @BindView(R.id.register_ages)
    TextView mRegisterAges;
    @BindView(R.id.register_btn_register)
    TextView mRegisterBtnRegister;
    @BindView(R.id.register_btn_login)
    TextView mRegisterBtnLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initEventAndData() {
        mAllToolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
        setToolBar(mAllToolbar, mAllToolbarTitle, "注册");
    }

    @OnClick({R.id.register_btn_code, R.id.register_btn_register, R.id.register_btn_login, R.id.register_ages})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_btn_code:
                String phone = mRegisterEtAccount.getText().toString().trim();
                // As on the recovery screen, the phone goes to the presenter unchecked.
                // sendRegCode is the registration counterpart of sendFindCode.
                mPresenter.sendRegCode(phone);
                break;
            case R.id.register_btn_register:
                String account = mRegisterEtAccount.getText().toString().trim();
                String code = mRegisterEtCode.getText().toString().trim();
                String psd = mRegisterEtPsd.getText().toString().trim();
                String again = mRegisterEtConfirmPsd.getText().toString().trim();
                String year = mRegisterAges.getText().toString().trim();
                // Turns the picker's label into a six-character value: with a label starting
                // "2030年12月", chars 0-3 give "2030" and 5-6 give "12", so "203012". Before a
                // picker item is chosen the text is shorter, and the empty year is left to the
                // presenter's checks.
                year = year.length() < 7 ? "" : year.substring(0, 4) + year.substring(5, 7);
                // The argument order is account, password, confirmation, code, then the converted
                // year.
                mPresenter.userRegister(account, psd, again, code, year);
                break;
            case R.id.register_btn_login:
                // Closing returns to the screen that opened this one rather than starting a new
                // login screen.
                finish();
                break;
            case R.id.register_ages:
                chooseYears();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    private void chooseYears() {
        // Builds five labels: December of the base year and of the four years after it. With base
        // year Y they run from "Y年12月" to "(Y+4)年12月". This is the layout that the register
        // handler slices: four year digits, one character, then two month digits.
        String[] years = new String[5];
        // The base year is taken from index 0 of TimerUtils.getSystemData().
        int year = TimerUtils.getSystemData()[0];
        for (int i = 0; i < 5; i++) {
            years[i] = String.valueOf(year+i) + "年12月";
        }

        SinglePicker<String> singlePicker = new SinglePicker<>(this, years);
        singlePicker.setLineColor(ContextCompat.getColor(this, R.color.color_dddddd));
        singlePicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        singlePicker.setSelectedTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        singlePicker.setUnSelectedTextColor(ContextCompat.getColor(this, R.color.color_dddddd));
        singlePicker.setItemMatch();
        // The choice is only written into mRegisterAges. Nothing else stores it, so the register
        // handler reads it back from that view's text.
        singlePicker.setOnItemPickListener((index, item) -> mRegisterAges.setText(item));
        singlePicker.show();
    }

    @Override
    public void loginSuccess() {

    }

    @Override
    public void codeUI() {
        // Same countdown as on the recovery screen: the button is disabled, the label shows 60
        // down to 1 over one-second steps, then the button is enabled and reset.
        mRegisterBtnCode.setEnabled(false);
        mCompositeDisposable.add(
                Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(aLong -> mRegisterBtnCode.setText(String.format(getString(R.string.code_again), String.valueOf(60 - aLong))))
                        .doOnComplete(() -> {
                            mRegisterBtnCode.setEnabled(true);
                            mRegisterBtnCode.setText(getString(R.string.get_code));
                        })
                        .subscribe()
        );
    }

    @Override
    public void registerSuccess() {
        // Finishing returns to the screen that opened registration.
        finish();
    }

    @Override
    public void findBackSuccess() {

    }
}
