/*
 * Shows the user's exam page in a WebView inside a pull-to-refresh layout. initEventAndData
 * registers a JavaScript bridge named "android", makes pull-to-refresh reload the page, and loads
 * it once. loadWeb builds the URL from HtmlParams.HOST and the token held by DataManager.
 * onDestroyView removes the bridge and tears the WebView down before the base class does its own
 * cleanup.
 */
package com.nornemex.vipapp.mvp.ui.course;

import android.os.Bundle;

import butterknife.BindView;

import com.nornemex.vipapp.app.HtmlParams;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.base.activity.BaseMVPActivity;
import com.nornemex.vipapp.base.fragment.BaseMVPFragment;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.contract.WebContract;
import com.nornemex.vipapp.mvp.presenter.WebPresenter;
import com.nornemex.vipapp.mvp.ui.web.JsAndJavaInteractive;
import com.nornemex.vipapp.weight.ShopWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import javax.inject.Inject;

/**
 * Description:网页课程
 */
public class CourseTestFragment extends BaseMVPFragment<WebPresenter> implements WebContract.View {

  /**
   * Filled separately from the base class's DataManager, and loadWeb reads the token from this
   * field.
   */
  @Inject
  DataManager mDataManager;

  @BindView(R.id.course_test_web)
  ShopWebView mCourseWeb;
  @BindView(R.id.course_test_refresh)
  SmartRefreshLayout mCourseRefresh;

  /**
   * param1 and param2 are stored in the arguments bundle, but nothing in this class reads them.
   */
  public static CourseTestFragment getInstance(String param1, String param2) {
    CourseTestFragment fragment = new CourseTestFragment();
    Bundle bundle = new Bundle();
    bundle.putString("param1", param1);
    bundle.putString("param2", param2);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onDestroyView() {
    // Loading is stopped and the bridge removed before destroy; afterwards the dead WebView is
    // detached from the refresh layout so it no longer sits in the view tree.
    if (mCourseWeb != null) {
      mCourseWeb.stopLoading();
      // 移除绑定的JS接口
      mCourseWeb.removeJavascriptInterface("android");
      mCourseWeb.removeAllViews();
      mCourseWeb.destroy();
      // 从父布局移除webview
      mCourseRefresh.removeView(mCourseWeb);
    }
    super.onDestroyView();
  }

  @Override
  protected void initInject() {
    getFragmentComponent().inject(this);
  }

  @Override
  protected int getLayout() {
    return R.layout.fg_course_test;
  }

  @Override
  protected void initEventAndData() {
    isInnerFragment = true;
    // The bridge gets the host activity cast to BaseMVPActivity, so any other host throws
    // ClassCastException. The name "android" must match the one removed in onDestroyView.
    mCourseWeb.addJavascriptInterface(new JsAndJavaInteractive((BaseMVPActivity) _mActivity, mCourseWeb), "android");
    mCourseRefresh.setEnableOverScrollDrag(false);
    // 下拉刷新
    mCourseRefresh.setOnRefreshListener(refreshLayout -> {
      // The refresh spinner closes after a fixed 1000 ms, not when the page finishes loading.
      mCourseRefresh.finishRefresh(1000);
      loadWeb();
    });

    loadWeb();
  }

  /**
   * 加载网页
   */
  private void loadWeb() {
    // For token "abc" this gives HOST + "exam/myExam?token=abc". concat throws
    // NullPointerException if getToken returns null.
    String url = HtmlParams.HOST + "exam/myExam".concat("?token=").concat(mDataManager.getToken());
    mCourseWeb.loadUrl(url, false);
  }
}
