/*
 * Binds an AddressDialogFragment's views with ButterKnife. The constructor finds the title, the
 * list and the progress bar in the given root view and stores them in the fragment's fields. It
 * also sends clicks on the cancel, confirm and add buttons through debouncing listeners to the
 * fragment's single onViewClicked, which gets the clicked view as its argument. The three button
 * views are kept here only so unbind can detach their listeners. unbind clears those views and the
 * fragment's fields, and it may run only once.
 */
package com.nornemex.vipapp.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;

public class AddressDialogFragment_ViewBinding implements Unbinder {
  private AddressDialogFragment target;

  /**
   * None of the three buttons has a field in the fragment, so these references are the only way
   * unbind can reach them.
   */
  private View viewAddressBtnCancel;

  private View viewAddressBtnConfirm;

  private View viewAddressBtnAdd;

  @UiThread
  public AddressDialogFragment_ViewBinding(final AddressDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mAddressTvTitle = Utils.findRequiredViewAsType(source, R.id.address_tv_title, "field 'mAddressTvTitle'", TextView.class);
    target.mAddressRvContent = Utils.findRequiredViewAsType(source, R.id.address_rv_content, "field 'mAddressRvContent'", RecyclerView.class);
    target.mAddressPbLoading = Utils.findRequiredViewAsType(source, R.id.address_pb_loading, "field 'mAddressPbLoading'", ProgressBar.class);
    // The description string is used only in the IllegalStateException thrown when the id is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.address_btn_cancel, "method 'onViewClicked'");
    viewAddressBtnCancel = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_btn_confirm, "method 'onViewClicked'");
    viewAddressBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_btn_add, "method 'onViewClicked'");
    viewAddressBtnAdd = view;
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
    AddressDialogFragment target = this.target;
    // target is set to null on the first call, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressTvTitle = null;
    target.mAddressRvContent = null;
    target.mAddressPbLoading = null;

    // Removing the listener drops its reference to the fragment, which the button would otherwise
    // keep alive.
    viewAddressBtnCancel.setOnClickListener(null);
    viewAddressBtnCancel = null;
    viewAddressBtnConfirm.setOnClickListener(null);
    viewAddressBtnConfirm = null;
    viewAddressBtnAdd.setOnClickListener(null);
    viewAddressBtnAdd = null;
  }
}
