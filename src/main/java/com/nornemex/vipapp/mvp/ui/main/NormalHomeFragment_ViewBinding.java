/*
 * Binds a NormalHomeFragment's refresh layout, menu RecyclerView, ShopWebView and DrawerLayout
 * into its fields. Clicks on fg_home_menu, fg_home_search and home_btn_back go, debounced, to
 * onViewClicked. None of those three has a field in the fragment, so the views kept here are the
 * only way unbind can detach them. unbind may run only once.
 */
package com.nornemex.vipapp.mvp.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.weight.ShopWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NormalHomeFragment_ViewBinding implements Unbinder {
  private NormalHomeFragment target;

  /**
   * The three click-only views are kept here so unbind can remove their listeners.
   */
  private View viewFgHomeMenu;

  private View viewFgHomeSearch;

  private View viewHomeBtnBack;

  @UiThread
  public NormalHomeFragment_ViewBinding(final NormalHomeFragment target, View source) {
    this.target = target;

    View view;
    // The four container views are bound without listeners; this class only stores references to
    // them.
    target.mHomeRefresh = Utils.findRequiredViewAsType(source, R.id.fg_home_refresh, "field 'mHomeRefresh'", SmartRefreshLayout.class);
    target.mHomeRvMenu = Utils.findRequiredViewAsType(source, R.id.home_rv_menu, "field 'mHomeRvMenu'", RecyclerView.class);
    target.mAdminWeb = Utils.findRequiredViewAsType(source, R.id.admin_web, "field 'mAdminWeb'", ShopWebView.class);
    target.mHomeDrawer = Utils.findRequiredViewAsType(source, R.id.home_drawer, "field 'mHomeDrawer'", DrawerLayout.class);
    // This view gets a click listener and no field in the fragment.
    view = Utils.findRequiredView(source, R.id.fg_home_menu, "method 'onViewClicked'");
    viewFgHomeMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Search and back follow the same listener-only pattern as the menu view.
    view = Utils.findRequiredView(source, R.id.fg_home_search, "method 'onViewClicked'");
    viewFgHomeSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_btn_back, "method 'onViewClicked'");
    viewHomeBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalHomeFragment target = this.target;
    // A second call throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeRefresh = null;
    target.mHomeRvMenu = null;
    target.mAdminWeb = null;
    target.mHomeDrawer = null;

    // Each listener is removed through the view kept here because the fragment holds no reference
    // to these three views.
    viewFgHomeMenu.setOnClickListener(null);
    viewFgHomeMenu = null;
    viewFgHomeSearch.setOnClickListener(null);
    viewFgHomeSearch = null;
    viewHomeBtnBack.setOnClickListener(null);
    viewHomeBtnBack = null;
  }
}
