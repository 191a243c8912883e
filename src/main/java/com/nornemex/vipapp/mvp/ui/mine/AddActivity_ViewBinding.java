/*
 * Binds an AddActivity's toolbar and address form views to its fields, and sends taps on three of
 * them to its onViewClicked(View). The constructor looks up every view by id under one root view.
 * unbind may be called once afterwards; it nulls the fields and removes the listeners, which hold
 * on to the activity.
 */
package com.nornemex.vipapp.mvp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;

public class AddActivity_ViewBinding implements Unbinder {
  private AddActivity target;

  private View viewAddTvDefault;

  private View viewAddBtnOk;

  private View viewAddBtnArea;

  @UiThread
  public AddActivity_ViewBinding(AddActivity target) {
    // Searches the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddActivity_ViewBinding(final AddActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, naming the field, when the id is missing
    // from the layout or the view found there has another type.
    target.mAllToolbar = Utils.findRequiredViewAsType(source, R.id.all_toolbar, "field 'mAllToolbar'", Toolbar.class);
    target.mAllToolbarTitle = Utils.findRequiredViewAsType(source, R.id.all_toolbar_title, "field 'mAllToolbarTitle'", TextView.class);
    target.mAddTvName = Utils.findRequiredViewAsType(source, R.id.add_tv_name, "field 'mAddTvName'", EditText.class);
    target.mAddTvPhone = Utils.findRequiredViewAsType(source, R.id.add_tv_phone, "field 'mAddTvPhone'", EditText.class);
    target.mAddTvArea = Utils.findRequiredViewAsType(source, R.id.add_tv_area, "field 'mAddTvArea'", TextView.class);
    target.mAddTvDetails = Utils.findRequiredViewAsType(source, R.id.add_tv_details, "field 'mAddTvDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_tv_default, "field 'mAddTvDefault' and method 'onViewClicked'");
    target.mAddTvDefault = Utils.castView(view, R.id.add_tv_default, "field 'mAddTvDefault'", TextView.class);
    viewAddTvDefault = view;
    // The debouncing listener drops a tap that comes before the reset it posted has run on the
    // main thread, so a quick double tap calls onViewClicked once. The tapped view is passed on so
    // the handler can tell the three views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn_ok, "field 'mAddBtnOk' and method 'onViewClicked'");
    target.mAddBtnOk = Utils.castView(view, R.id.add_btn_ok, "field 'mAddBtnOk'", TextView.class);
    viewAddBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn_area, "field 'mAddBtnArea' and method 'onViewClicked'");
    target.mAddBtnArea = Utils.castView(view, R.id.add_btn_area, "field 'mAddBtnArea'", LinearLayout.class);
    viewAddBtnArea = view;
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
    AddActivity target = this.target;
    // target is nulled before anything else, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllToolbar = null;
    target.mAllToolbarTitle = null;
    target.mAddTvName = null;
    target.mAddTvPhone = null;
    target.mAddTvArea = null;
    target.mAddTvDetails = null;
    target.mAddTvDefault = null;
    target.mAddBtnOk = null;
    target.mAddBtnArea = null;

    // Removing the listener stops the view from holding the activity through the captured target.
    viewAddTvDefault.setOnClickListener(null);
    viewAddTvDefault = null;
    viewAddBtnOk.setOnClickListener(null);
    viewAddBtnOk = null;
    viewAddBtnArea.setOnClickListener(null);
    viewAddBtnArea = null;
  }
}
