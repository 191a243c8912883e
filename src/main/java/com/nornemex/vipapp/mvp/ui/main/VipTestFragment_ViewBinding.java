/*
 * Finds the fragment's web view and refresh layout in the given root view and assigns them to its
 * fields, and unbind sets those fields back to null. The target reference is cleared on the first
 * unbind, so a second call throws IllegalStateException.
 */
package com.nornemex.vipapp.mvp.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.weight.ShopWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VipTestFragment_ViewBinding implements Unbinder {
  private VipTestFragment target;

  @UiThread
  public VipTestFragment_ViewBinding(VipTestFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the field
    // description is only used in that error message.
    target.mTestWeb = Utils.findRequiredViewAsType(source, R.id.test_web, "field 'mTestWeb'", ShopWebView.class);
    target.mTestRefresh = Utils.findRequiredViewAsType(source, R.id.fg_test_refresh, "field 'mTestRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTestWeb = null;
    target.mTestRefresh = null;
  }
}
