/*
 * Profile page that shows the saved avatar, nickname and phone number and sends each menu entry to
 * a web page, a native activity or another main tab. initUserData draws cached values from the
 * data manager. The presenter's getUser is called again on pull-to-refresh, on resume while the
 * page is visible, and whenever the fragment is shown again. initUserData is also a
 * MineContract.View method, so the presenter can trigger the redraw. Avatar changes also arrive on
 * the RxBus as ThumbEvent and redraw only the image.
 */
package com.nornemex.vipapp.mvp.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornemex.vipapp.app.HtmlParams;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.base.fragment.BaseMVPFragment;
import com.nornemex.vipapp.component.RxBus;
import com.nornemex.vipapp.core.bean.user.ProvinceBean;
import com.nornemex.vipapp.core.bean.user.SchoolBean;
import com.nornemex.vipapp.event.MainTurnEvent;
import com.nornemex.vipapp.event.ThumbEvent;
import com.nornemex.vipapp.mvp.contract.MineContract;
import com.nornemex.vipapp.mvp.presenter.MinePresenter;
import com.nornemex.vipapp.mvp.ui.mine.AddressActivity;
import com.nornemex.vipapp.mvp.ui.mine.SettingActivity;
import com.nornemex.vipapp.mvp.ui.mine.StudyActivity;
import com.nornemex.vipapp.utils.JudgeUtils;
import com.nornemex.vipapp.utils.glide.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class NormalMineFragment extends BaseMVPFragment<MinePresenter> implements MineContract.View {

    @BindView(R.id.mine_btn_setting)
    TextView mMineBtnSetting;
    @BindView(R.id.mine_btn_msg)
    ImageButton mMineBtnMsg;
    @BindView(R.id.mine_iv_thumb)
    ImageView mMineIvThumb;
    @BindView(R.id.mine_tv_name)
    TextView mMineTvName;
    @BindView(R.id.mine_btn_course)
    TextView mMineBtnCourse;
    @BindView(R.id.mine_btn_coupon)
    TextView mMineBtnCoupon;
    @BindView(R.id.mine_btn_test)
    TextView mMineBtnTest;
    @BindView(R.id.mine_btn_card)
    TextView mMineBtnCard;
    @BindView(R.id.mine_btn_collect)
    TextView mMineBtnCollect;
    @BindView(R.id.mine_btn_history)
    TextView mMineBtnHistory;
    @BindView(R.id.mine_btn_receiver)
    TextView mMineBtnReceiver;
    @BindView(R.id.mine_btn_send)
    TextView mMineBtnSend;
    @BindView(R.id.mine_btn_payment)
    TextView mMineBtnPayment;
    @BindView(R.id.mine_btn_all_order)
    RelativeLayout mMineBtnAllOrder;
    @BindView(R.id.mine_refresh)
    SmartRefreshLayout mMineRefresh;
    @BindView(R.id.mine_tv_tel)
    TextView mMineTvTel;
    @BindView(R.id.mine_btn_customer)
    TextView mMineBtnCustomer;
    @BindView(R.id.mine_btn_address)
    TextView mMineBtnAddress;

    public static NormalMineFragment getInstance() {
        return new NormalMineFragment();
    }

    @Override
    public void closeActivity() {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    /**
     * The ThumbEvent subscription is added to mCompositeDisposable so it can be disposed together
     * with the fragment's other streams. Its filter drops events while the fragment is detached.
     * The new URL is drawn as a circular image, with mine_default passed for both fallback
     * drawables.
     */
    @Override
    protected void initEventAndData() {
        /*接收 头像改变*/
        mCompositeDisposable.add(RxBus.getDefault().toFlowable(ThumbEvent.class)
                .filter(thumbEvent -> !isDetached())
                .subscribe(thumbEvent ->
                        GlideUtils.loadCircleImage(_mActivity, thumbEvent.getUrl(),
                        mMineIvThumb, R.drawable.mine_default, R.drawable.mine_default)));

        mMineRefresh.setOnRefreshListener(refreshLayout -> {
            // The indicator is set to close after 1000 ms whether or not getUser has answered yet.
            mMineRefresh.finishRefresh(1000);
            mPresenter.getUser();
        });

        // Cached fields are drawn at once, so the page is filled before any fresh user data comes
        // back.
        initUserData();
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
    public void onResume() {
        super.onResume();
        // onResume always redraws from the cache but asks for fresh data only when the fragment is
        // not hidden. A hidden tab waits for onHiddenChanged(false) instead.
        initUserData();
        if (!isHidden()) {
            mPresenter.getUser();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // With show/hide fragment transactions, onResume does not run again when a tab reappears,
        // so this callback is what refreshes the user in that case.
        if (!hidden) {
            mPresenter.getUser();
        }
    }

    @OnClick({R.id.mine_btn_setting, R.id.mine_btn_msg,
            R.id.mine_btn_collect, R.id.mine_btn_course, R.id.mine_btn_coupon,
            R.id.mine_btn_all_order, R.id.mine_btn_payment, R.id.mine_btn_send,
            R.id.mine_btn_receiver, R.id.mine_btn_test, R.id.mine_btn_history,
            R.id.mine_btn_card, R.id.mine_btn_customer, R.id.mine_btn_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_btn_setting:
                startActivity(new Intent(getActivity().getApplicationContext(), SettingActivity.class));
                break;
            case R.id.mine_btn_msg:
                // Web entries all go through JudgeUtils.judgeToWeb with a path appended to
                // HtmlParams.HOST. Only the customer-service entry uses SUPPORT_HOST.
                JudgeUtils.judgeToWeb(_mActivity,HtmlParams.HOST + "user/userMsg");
                break;
            case R.id.mine_btn_collect:
                JudgeUtils.judgeToWeb(_mActivity,HtmlParams.HOST + "user/userFav");
                break;
            case R.id.mine_btn_course:
                // The course entry starts nothing itself. It posts a MainTurnEvent carrying the
                // action_normal_nav2 id for an RxBus subscriber to act on.
                RxBus.getDefault().post(new MainTurnEvent(R.id.action_normal_nav2));
                break;
            case R.id.mine_btn_coupon:
                JudgeUtils.judgeToWeb(_mActivity,HtmlParams.HOST + "user/userCoupon");
                break;
            case R.id.mine_btn_all_order:
                JudgeUtils.judgeToWeb(_mActivity,HtmlParams.HOST + "user/userOrderA");
                break;
            case R.id.mine_btn_payment:
                JudgeUtils.judgeToWeb(_mActivity,HtmlParams.HOST + "user/userOrderNP");
                break;
            case R.id.mine_btn_send:
                JudgeUtils.judgeToWeb(_mActivity,HtmlParams.HOST + "user/userOrderNS");
                break;
            case R.id.mine_btn_receiver:
                JudgeUtils.judgeToWeb(_mActivity,HtmlParams.HOST + "user/userOrderNR");
                break;
            case R.id.mine_btn_test:
                JudgeUtils.judgeToWeb(_mActivity,HtmlParams.HOST + "exam/myExam");
                break;
            case R.id.mine_btn_history:
                JudgeUtils.judgeToWeb(_mActivity,HtmlParams.HOST + "user/userTable");
                break;
            case R.id.mine_btn_card:
                startActivity(new Intent(getActivity().getApplicationContext(), StudyActivity.class));
                break;
            case R.id.mine_btn_customer:
                JudgeUtils.judgeToWeb(_mActivity,HtmlParams.SUPPORT_HOST + "bs/im.htm?cas=YOUR_CAS_ID&fi=YOUR_FI_ID");
                break;
            case R.id.mine_btn_address:
                startActivity(new Intent(getActivity().getApplicationContext(), AddressActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initUserData() {
        GlideUtils.loadCircleImage(_mActivity, HtmlParams.HOST + mDataManager.getUserInfo("avatar"),
                mMineIvThumb, R.drawable.mine_default, R.drawable.mine_default);
        mMineTvName.setText(mDataManager.getUserInfo("nickName"));
        mMineTvTel.setText(mDataManager.getUserInfo("mobile"));
    }
}
