/*
 * Runs the change-password screen. The save click reads the old, new and confirmation fields and
 * hands all three to MinePresenter.updatePsd, and closeActivity finishes the screen. Because
 * MineContract.View is shared, the user-data, image, province and school callbacks must exist
 * here, but they stay empty since this screen shows only the password form.
 */
package com.nornemex.vipapp.mvp.ui.mine;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.base.activity.BaseMVPActivity;
import com.nornemex.vipapp.core.bean.user.ProvinceBean;
import com.nornemex.vipapp.core.bean.user.SchoolBean;
import com.nornemex.vipapp.mvp.contract.MineContract;
import com.nornemex.vipapp.mvp.presenter.MinePresenter;

import java.util.List;

/**
 * 修改密码
 */

public class UpdateActivity extends BaseMVPActivity<MinePresenter>
        implements MineContract.View {

    @BindView(R.id.all_toolbar_title)
    TextView mAllToolbarTitle;
    @BindView(R.id.all_toolbar)
    Toolbar mAllToolbar;
    @BindView(R.id.update_et_old)
    EditText mUpdateEtOld;
    @BindView(R.id.update_et_psd)
    EditText mUpdateEtPsd;
    @BindView(R.id.update_et_confirm)
    EditText mUpdateEtConfirm;
    @BindView(R.id.update_btn_save)
    TextView mUpdateBtnSave;

    /**
     * Left empty because this screen has no user profile views to fill.
     */
    @Override
    public void initUserData() {

    }


    @Override
    protected int getLayoutId() {

        return R.layout.activity_update;
    }

    @Override
    protected void initEventAndData() {

        setToolBar(mAllToolbar, mAllToolbarTitle, "修改密码");
    }

    @Override
    protected void initInject() {

        getActivityComponent().inject(this);
    }


    @OnClick(R.id.update_btn_save)
    public void onViewClicked() {

        // Each value is trimmed, so leading or trailing spaces typed into a password are dropped
        // before the presenter sees it. Nothing here compares the new password with the
        // confirmation.
        String old = mUpdateEtOld.getText().toString().trim();
        String psd = mUpdateEtPsd.getText().toString().trim();
        String again = mUpdateEtConfirm.getText().toString().trim();
        mPresenter.updatePsd(old, psd, again);
    }

    /**
     * The presenter's only way to close this screen, for example after a successful password
     * change.
     */
    @Override
    public void closeActivity() {

        finish();
    }

    @Override
    public void loadImage(String url) {

    }

    @Override
    public void setProvince(List<ProvinceBean> provinces) {

    }

    @Override
    public void setSchool(List<SchoolBean> schools) {

    }

}
