/*
 * Runs the study-card screen, where binding a card takes two stages. A click on confirm sends the
 * typed card number to the presenter's checkCard. The checkSuccess view callback then opens an
 * address dialog, and the chosen address id goes with the same number to bindCard. bindSuccess
 * announces the change on RxBus and closes the screen.
 */
package com.nornemex.vipapp.mvp.ui.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.base.activity.BaseMVPActivity;
import com.nornemex.vipapp.component.RxBus;
import com.nornemex.vipapp.event.RefreshEvent;
import com.nornemex.vipapp.mvp.contract.StudyContract;
import com.nornemex.vipapp.mvp.presenter.StudyPresenter;
import com.nornemex.vipapp.mvp.ui.dialog.AddressDialogFragment;

/**
 * 我的学习卡
 */

public class StudyActivity extends BaseMVPActivity<StudyPresenter>
        implements StudyContract.View {

    private static final int CHOOSE_ADDRESS = 20;
    @BindView(R.id.all_toolbar_title)
    TextView mAllToolbarTitle;
    @BindView(R.id.all_toolbar)
    Toolbar mAllToolbar;
    @BindView(R.id.card_et_num)
    EditText mCardEtNum;
    @BindView(R.id.card_btn_confirm)
    TextView mCardBtnConfirm;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_study;
    }

    @Override
    protected void initEventAndData() {

        setToolBar(mAllToolbar, mAllToolbarTitle, "我的学习卡");
    }

    @Override
    protected void initInject() {

        // Must run for mPresenter to be set before any click handler calls it.
        getActivityComponent().inject(this);
    }


    @OnClick(R.id.card_btn_confirm)
    public void onViewClicked(View view) {

        // trim drops surrounding spaces, so " 123 " is checked as "123". An empty field is still
        // sent as an empty string, because this method does no validation of its own.
        if (view.getId() == R.id.card_btn_confirm) {
            // 检查卡号,通过后供用户选择收货地址
            String no = mCardEtNum.getText().toString().trim();
            mPresenter.checkCard(no);
        }
    }


    /**
     * The lambda captures the number that passed the check, so bindCard gets that value even if
     * the text field is edited while the dialog is open.
     */
    @Override
    public void checkSuccess(String no) {

        // 供用户选择收货地址
        AddressDialogFragment.getInstance(null, null)
                .setCallBack(id -> mPresenter.bindCard(no, id))
                .show(getSupportFragmentManager(), "address_dialog");
    }

    @Override
    public void bindSuccess() {
        // The event is posted before finish(), so subscribers that listen for the "course" tag can
        // refresh while this screen closes.
        RxBus.getDefault().post(new RefreshEvent("course"));
        finish();
    }
}
