/*
 * Connects BackActivity's @BindView fields and its click handler to the views of the inflated
 * layout, and undoes that on unbind. The constructor looks up each id under the source view, casts
 * the view to the field's type and stores it on the target. Both buttons get a listener that
 * forwards to onViewClicked, which then switches on the view id. The two button references are
 * kept so that unbind can detach their listeners after clearing the target's fields.
 */
package com.nornemex.vipapp.mvp.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;

public class BackActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  private BackActivity target;

  private View viewBackBtnCode;

  private View viewBackBtnRegister;

  @UiThread
  public BackActivity_ViewBinding(BackActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackActivity_ViewBinding(final BackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.mBackEtAccount = Utils.findRequiredViewAsType(source, R.id.back_et_account, "field 'mBackEtAccount'", EditText.class);
    target.mBackEtCode = Utils.findRequiredViewAsType(source, R.id.back_et_code, "field 'mBackEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_btn_code, "field 'mBackBtnCode' and method 'onViewClicked'");
    target.mBackBtnCode = Utils.castView(view, R.id.back_btn_code, "field 'mBackBtnCode'", TextView.class);
    viewBackBtnCode = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBackEtPsd = Utils.findRequiredViewAsType(source, R.id.back_et_psd, "field 'mBackEtPsd'", EditText.class);
    target.mBackEtConfirmPsd = Utils.findRequiredViewAsType(source, R.id.back_et_confirm_psd, "field 'mBackEtConfirmPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_btn_register, "field 'mBackBtnRegister' and method 'onViewClicked'");
    target.mBackBtnRegister = Utils.castView(view, R.id.back_btn_register, "field 'mBackBtnRegister'", TextView.class);
    viewBackBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAllToolbarTitle = Utils.findRequiredViewAsType(source, R.id.all_toolbar_title, "field 'mAllToolbarTitle'", TextView.class);
    target.mAllToolbar = Utils.findRequiredViewAsType(source, R.id.all_toolbar, "field 'mAllToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackEtAccount = null;
    target.mBackEtCode = null;
    target.mBackBtnCode = null;
    target.mBackEtPsd = null;
    target.mBackEtConfirmPsd = null;
    target.mBackBtnRegister = null;
    target.mAllToolbarTitle = null;
    target.mAllToolbar = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    viewBackBtnCode.setOnClickListener(null);
    viewBackBtnCode = null;
    viewBackBtnRegister.setOnClickListener(null);
    viewBackBtnRegister = null;
  }
}
