/*
 * Shows a web page inside the app and registers the JsAndJavaInteractive bridge under the name
 * "android". initEventAndData reads the URL and title from the intent, adds the session token and
 * an optional extra query pair unless param2 is false, and loads the result. Later loads from
 * pull-to-refresh and from onResume reuse that same final URL. onDestroy removes the bridge and
 * tears down the web view.
 */
package com.nornemex.vipapp.mvp.ui.web;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornemex.vipapp.app.HtmlParams;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.base.activity.BaseMVPActivity;
import com.nornemex.vipapp.component.ActivityController;
import com.nornemex.vipapp.component.RxBus;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.event.MainTurnEvent;
import com.nornemex.vipapp.mvp.contract.WebContract;
import com.nornemex.vipapp.mvp.presenter.WebPresenter;
import com.nornemex.vipapp.utils.LogUtil;
import com.nornemex.vipapp.utils.WindowSoftModeAdjustResizeExecutor;
import com.nornemex.vipapp.weight.ShopWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import javax.inject.Inject;

/**
 * web活动
 *
 */
public class WebActivity extends BaseMVPActivity<WebPresenter>
        implements WebContract.View {

    @BindView(R.id.activity_web_tv_title)
    TextView mActivityWebTvTitle;
    @BindView(R.id.activity_web)
    ShopWebView mActivityWeb;
    @BindView(R.id.activity_web_btn_end)
    TextView mActivityWebBtnEnd;
    private String             mLoadingUrl;
    /**
     * This flag stays true only until the end of the first onResume. That is how onResume skips
     * the reload right after the initial load.
     */
    private boolean            mFirst = true;
    private String             mTitle;
    @Inject
    DataManager mDataManager;
    @BindView(R.id.activity_refresh)
    SmartRefreshLayout mActivityRefresh;

    @Override
    protected void onDestroy() {
        // The bridge is removed before destroy, so page script can no longer reach the activity
        // while the view is torn down. The web view is then detached from the refresh layout.
        if (mActivityWeb != null) {
            mActivityWeb.stopLoading();
            mActivityWeb.removeJavascriptInterface("android");
            mActivityWeb.removeAllViews();
            mActivityWeb.destroy();
            mActivityRefresh.removeView(mActivityWeb);
        }
        super.onDestroy();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // startsWith throws if mLoadingUrl is null, so initEventAndData must have set it before
        // the first resume. Only the delivery address page reloads when the activity returns to
        // the foreground.
        if (mLoadingUrl.startsWith(HtmlParams.HOST + "deliveraddress.aspx")) {
            if (!mFirst) {
                show();
                mActivityWeb.loadUrl(mLoadingUrl,false);
            }
        }
        mFirst = false;

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void initEventAndData() {
        //解决键盘遮挡和影响布局的问题
        WindowSoftModeAdjustResizeExecutor.assistActivity(this);

        // The bridge is registered before any loadUrl call, so script on the first page can
        // already use window.android.
        mActivityWeb.addJavascriptInterface(new JsAndJavaInteractive(this, mActivityWeb), "android");
        mActivityWeb.setTitleCallBack(new ShopWebView.TitleCallBack() {
            @Override
            public void setTitle(String title) {
                // A title passed in the intent takes priority. The page's own title is shown only
                // when none was given.
                if (TextUtils.isEmpty(mTitle)) {
                    mActivityWebTvTitle.setText(title);
                }
            }

            @Override
            public void setNoNetWork() {
                hidden();
            }
        });
        Intent intent = getIntent();
        mLoadingUrl = intent.getStringExtra("app_url");
        mTitle = intent.getStringExtra("app_url_title");
        if (!TextUtils.isEmpty(mTitle)) {
            mActivityWebTvTitle.setText(mTitle);
        }

        // The end button shows only for an orderCheck URL that carries addrId=, id= and skuId=
        // together.
        if (mLoadingUrl.startsWith(HtmlParams.HOST + "orderCheck")
                && mLoadingUrl.contains("addrId=")
                && mLoadingUrl.contains("id=")
                && mLoadingUrl.contains("skuId=")) {
            mActivityWebBtnEnd.setVisibility(View.VISIBLE);
        } else {
            mActivityWebBtnEnd.setVisibility(View.GONE);
        }
        // The param2 extra defaults to true. When it is false, the URL is loaded exactly as
        // passed, with no token and no url_key pair added.
        if (getIntent().getBooleanExtra("param2", true)) {
            //自动拼接token
            if (!mLoadingUrl.contains("token=")) {
                // The token goes before the last '#', so it stays in the query. For example,
                // page?a=1#top becomes page?a=1&token=T#top.
                if (mLoadingUrl.contains("?")) {
                    if (mLoadingUrl.contains("#")) {
                        StringBuilder stringBuilder = new StringBuilder(mLoadingUrl);
                        mLoadingUrl = stringBuilder.insert(stringBuilder.lastIndexOf("#"), "&".concat(tokenParam()))
                                .toString();
                    } else {
                        mLoadingUrl = mLoadingUrl.concat("&").concat(tokenParam());
                    }
                } else {
                    if (mLoadingUrl.contains("#")) {
                        StringBuilder stringBuilder = new StringBuilder(mLoadingUrl);
                        // With no '?', the token starts a new query. For example, page#top becomes
                        // page?token=T#top, and plain page becomes page?token=T.
                        mLoadingUrl = stringBuilder.insert(stringBuilder.lastIndexOf("#"), "?".concat(tokenParam()))
                                .toString();
                    } else {
                        mLoadingUrl = mLoadingUrl.concat("?").concat(tokenParam());
                    }
                }
            }

            String key = getIntent().getStringExtra("url_key");
            if (!TextUtils.isEmpty(key)) {
                String value = getIntent().getStringExtra("url_value");
                // The pair is always joined with '&'. After the token step the URL already has a
                // '?' unless it carried token= from the start.
                mLoadingUrl = mLoadingUrl.concat("&").concat(key).concat("=").concat(value);
            }
        }


        // The token value is masked in the log, up to the next '&' or '#'.
        LogUtil.e(mLoadingUrl.replaceAll("token=[^&#]*", "token=***"));

        mActivityRefresh.setEnableOverScrollDrag(false);
        // A pull reloads the same final URL. The refresh indicator is told to finish after 1000
        // ms, whatever the state of the page load.
        mActivityRefresh.setOnRefreshListener(refreshLayout -> {
            show();
            mActivityWeb.loadUrl(mLoadingUrl,false);
            mActivityRefresh.finishRefresh(1000);
        });

        show();
        mActivityWeb.loadUrl(mLoadingUrl,false);
    }

    private String tokenParam() {
        // When no token is stored, this returns "token=" with an empty value, so the parameter is
        // still present.
        if (!TextUtils.isEmpty(mDataManager.getToken())) {
            return "token=".concat(mDataManager.getToken());
        } else {
            return "token=";
        }
    }

    private boolean verify(String msg, String sign64, String mode) {
        return  true;
    }

    @OnClick({R.id.activity_web_btn_close, R.id.activity_web_btn_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_web_btn_close:
                finish();
                break;
            case R.id.activity_web_btn_end:

                // The end button switches the main screen to the nav4 tab and then removes the top
                // activity.
                RxBus.getDefault().post(new MainTurnEvent(R.id.action_normal_nav4));
                ActivityController.getInstance().removeTopActivity();
                break;
        }
    }

    private void hidden() {
        mActivityWeb.setVisibility(View.GONE);
    }

    private void show() {
        mActivityWeb.setVisibility(View.VISIBLE);
    }

}
