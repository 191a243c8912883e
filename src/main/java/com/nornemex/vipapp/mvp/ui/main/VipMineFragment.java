/*
 * Member-tier profile page that binds avatar, name, phone and refresh views from
 * fragment_vip_mine. Its presenter and data manager are injected through initInject.
 * initEventAndData and every MineContract.View callback have empty bodies, so the page shows its
 * layout as inflated.
 */
package com.nornemex.vipapp.mvp.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.base.fragment.BaseMVPFragment;
import com.nornemex.vipapp.core.bean.user.ProvinceBean;
import com.nornemex.vipapp.core.bean.user.SchoolBean;
import com.nornemex.vipapp.mvp.contract.MineContract;
import com.nornemex.vipapp.mvp.presenter.MinePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class VipMineFragment extends BaseMVPFragment<MinePresenter> implements MineContract.View {

    @BindView(R.id.vip_mine_iv_thumb)
    ImageView mVipMineIvThumb;
    @BindView(R.id.vip_mine_tv_name)
    TextView mVipMineTvName;
    @BindView(R.id.vip_mine_tv_tel)
    TextView mVipMineTvTel;
    @BindView(R.id.mine_refresh)
    SmartRefreshLayout mMineRefresh;

    public static VipMineFragment getInstance() {
        return new VipMineFragment();
    }

    @Override
    public void closeActivity() {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_vip_mine;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initInject() {
        // The fragment component fills mPresenter and mDataManager here; both fields hold null
        // until this runs.
        getFragmentComponent().inject(this);
    }

    /**
     * Seven buttons are bound by id. Each case ends with a plain break, so a tap on any of them
     * changes nothing.
     */
    @OnClick({R.id.vip_mine_btn_ask, R.id.vip_mine_btn_owe,
            R.id.vip_mine_btn_journal, R.id.vip_mine_btn_setting, R.id.vip_mine_btn_msg,
            R.id.vip_mine_btn_learn, R.id.vip_mine_btn_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vip_mine_btn_ask:
                break;
            case R.id.vip_mine_btn_owe:
                break;
            case R.id.vip_mine_btn_journal:
                break;
            case R.id.vip_mine_btn_setting:
                break;
            case R.id.vip_mine_btn_msg:
                break;
            case R.id.vip_mine_btn_learn:
                break;
            case R.id.vip_mine_btn_course:
                break;
            default:
                break;
        }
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

    @Override
    public void initUserData() {

    }
}
