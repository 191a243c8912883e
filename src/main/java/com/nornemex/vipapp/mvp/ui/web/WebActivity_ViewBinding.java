/*
 * Binds a WebActivity's title view, ShopWebView, refresh layout and end view to fields, and sends
 * taps on the end and close views to onViewClicked(View). The close view gets only a listener and
 * no field. unbind nulls the four fields and detaches both listeners, and may run only once.
 */
package com.nornemex.vipapp.mvp.ui.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.weight.ShopWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View viewActivityWebBtnEnd;

  private View viewActivityWebBtnClose;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.mActivityWebTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_web_tv_title, "field 'mActivityWebTvTitle'", TextView.class);
    // ShopWebView is cast by class, so the layout must use that view type at activity_web or
    // binding throws.
    target.mActivityWeb = Utils.findRequiredViewAsType(source, R.id.activity_web, "field 'mActivityWeb'", ShopWebView.class);
    view = Utils.findRequiredView(source, R.id.activity_web_btn_end, "field 'mActivityWebBtnEnd' and method 'onViewClicked'");
    target.mActivityWebBtnEnd = Utils.castView(view, R.id.activity_web_btn_end, "field 'mActivityWebBtnEnd'", TextView.class);
    viewActivityWebBtnEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout is bound between the two clickable views; the order only decides which
    // missing id is reported first.
    target.mActivityRefresh = Utils.findRequiredViewAsType(source, R.id.activity_refresh, "field 'mActivityRefresh'", SmartRefreshLayout.class);
    // Only the listener needs this view, so it is kept just in the private field for unbind to
    // detach.
    view = Utils.findRequiredView(source, R.id.activity_web_btn_close, "method 'onViewClicked'");
    viewActivityWebBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views reach the same handler, which receives the tapped view to tell end from
        // close.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityWebTvTitle = null;
    target.mActivityWeb = null;
    target.mActivityWebBtnEnd = null;
    target.mActivityRefresh = null;

    viewActivityWebBtnEnd.setOnClickListener(null);
    viewActivityWebBtnEnd = null;
    viewActivityWebBtnClose.setOnClickListener(null);
    viewActivityWebBtnClose = null;
  }
}
