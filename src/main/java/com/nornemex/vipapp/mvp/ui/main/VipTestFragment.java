/*
 * Shows the user's exam page in a web view and reloads it on pull-to-refresh. The page address is
 * built from the host, a fixed path and the token read from the injected mDataManager. It is
 * loaded once when the fragment's data is set up and again on each refresh.
 */
package com.nornemex.vipapp.mvp.ui.main;

import butterknife.BindView;

import com.nornemex.vipapp.app.HtmlParams;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.base.fragment.BaseMVPFragment;
import com.nornemex.vipapp.mvp.contract.WebContract;
import com.nornemex.vipapp.mvp.presenter.WebPresenter;
import com.nornemex.vipapp.weight.ShopWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * vip考试
 */
public class VipTestFragment extends BaseMVPFragment<WebPresenter> implements WebContract.View {

    @BindView(R.id.test_web)
    ShopWebView mTestWeb;

    @BindView(R.id.fg_test_refresh)
    SmartRefreshLayout mTestRefresh;

    public static VipTestFragment getInstance() {
        return new VipTestFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.vip_fragment_test;
    }

    @Override
    protected void initEventAndData() {
        // The refresh indicator is closed after a fixed 1000 ms delay rather than when the page
        // finishes loading, so the spinner's length does not follow the load.
        mTestRefresh.setOnRefreshListener(refreshLayout -> {
            mTestRefresh.finishRefresh(1000);
            loadWeb();
        });
        loadWeb();
    }

    private void loadWeb(){
        // The result is HOST, then exam/myExam?token=, then the token as stored, with no URL
        // encoding; a null token makes concat throw NullPointerException.
        String url = HtmlParams.HOST + "exam/myExam";
        url = url.concat("?token=").concat(mDataManager.getToken());
        mTestWeb.loadUrl(url,true);
    }

    @Override
    protected void initInject() {
        // Fills mPresenter and mDataManager for this fragment through the fragment component.
        getFragmentComponent().inject(this);
    }
}
