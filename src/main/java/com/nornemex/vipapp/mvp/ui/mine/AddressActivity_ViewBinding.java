/*
 * Binds an AddressActivity's toolbar views, add_btn_right, list and refresh layout to its fields,
 * and sends taps on add_btn_right to its no-argument onViewClicked. unbind may run only once; it
 * nulls those fields and removes that view's listener.
 */
package com.nornemex.vipapp.mvp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View viewAddBtnRight;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // Views are looked up in the order written here, and a missing id or wrong type throws before
    // any later field is set.
    target.mAddToolbarTitle = Utils.findRequiredViewAsType(source, R.id.add_toolbar_title, "field 'mAddToolbarTitle'", TextView.class);
    target.mAddToolbar = Utils.findRequiredViewAsType(source, R.id.add_toolbar, "field 'mAddToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.add_btn_right, "field 'mAddBtnRight' and method 'onViewClicked'");
    target.mAddBtnRight = Utils.castView(view, R.id.add_btn_right, "field 'mAddBtnRight'", TextView.class);
    viewAddBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument because this binding wires only one clickable view.
        target.onViewClicked();
      }
    });
    target.mAddressRv = Utils.findRequiredViewAsType(source, R.id.address_rv, "field 'mAddressRv'", RecyclerView.class);
    // The library's SmartRefreshLayout is cast by class like the framework views, so the layout
    // must declare that class under this id.
    target.mAddressSrl = Utils.findRequiredViewAsType(source, R.id.address_srl, "field 'mAddressSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddToolbarTitle = null;
    target.mAddToolbar = null;
    target.mAddBtnRight = null;
    target.mAddressRv = null;
    target.mAddressSrl = null;

    viewAddBtnRight.setOnClickListener(null);
    viewAddBtnRight = null;
  }
}
