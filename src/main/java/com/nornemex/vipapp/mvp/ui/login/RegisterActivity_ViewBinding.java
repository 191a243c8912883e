/*
 * Binds a RegisterActivity's views with ButterKnife. The toolbar, title, logo, account, code,
 * password and confirm-password inputs, plus the code button, the register_ages view and the
 * register and login buttons, go into the activity's fields. Those four clickable views send
 * debounced clicks to the activity's onViewClicked, which gets the clicked view as its argument.
 * The one-argument constructor searches the window's decor view, so it only works after the
 * content view is set. unbind, allowed once, nulls all eleven fields and removes the four
 * listeners.
 */
package com.nornemex.vipapp.mvp.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners even after the
   * activity's fields are nulled.
   */
  private View viewRegisterBtnCode;

  private View viewRegisterAges;

  private View viewRegisterBtnRegister;

  private View viewRegisterBtnLogin;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view holds the whole window, so any id in the content layout is found; if no
    // content view is set yet, the first required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Toolbar, title and logo are stored without listeners.
    target.mAllToolbar = Utils.findRequiredViewAsType(source, R.id.all_toolbar, "field 'mAllToolbar'", Toolbar.class);
    target.mAllToolbarTitle = Utils.findRequiredViewAsType(source, R.id.all_toolbar_title, "field 'mAllToolbarTitle'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    // The account and code inputs are stored only; what is typed is read through these fields.
    target.mRegisterEtAccount = Utils.findRequiredViewAsType(source, R.id.register_et_account, "field 'mRegisterEtAccount'", EditText.class);
    target.mRegisterEtCode = Utils.findRequiredViewAsType(source, R.id.register_et_code, "field 'mRegisterEtCode'", EditText.class);
    // Found once, used both as a field and as a click source; castView throws if the view under
    // this id is not a TextView.
    view = Utils.findRequiredView(source, R.id.register_btn_code, "field 'mRegisterBtnCode' and method 'onViewClicked'");
    target.mRegisterBtnCode = Utils.castView(view, R.id.register_btn_code, "field 'mRegisterBtnCode'", TextView.class);
    viewRegisterBtnCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two password inputs are plain references and get no listener here.
    target.mRegisterEtPsd = Utils.findRequiredViewAsType(source, R.id.register_et_psd, "field 'mRegisterEtPsd'", EditText.class);
    target.mRegisterEtConfirmPsd = Utils.findRequiredViewAsType(source, R.id.register_et_confirm_psd, "field 'mRegisterEtConfirmPsd'", EditText.class);
    // register_ages is a TextView that is also clickable; its clicks go to the same onViewClicked
    // as the buttons.
    view = Utils.findRequiredView(source, R.id.register_ages, "field 'mRegisterAges' and method 'onViewClicked'");
    target.mRegisterAges = Utils.castView(view, R.id.register_ages, "field 'mRegisterAges'", TextView.class);
    viewRegisterAges = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Register and login follow the same find, cast, keep and listen pattern.
    view = Utils.findRequiredView(source, R.id.register_btn_register, "field 'mRegisterBtnRegister' and method 'onViewClicked'");
    target.mRegisterBtnRegister = Utils.castView(view, R.id.register_btn_register, "field 'mRegisterBtnRegister'", TextView.class);
    viewRegisterBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup, so any missing id earlier in the constructor stops binding before
    // this button is wired.
    view = Utils.findRequiredView(source, R.id.register_btn_login, "field 'mRegisterBtnLogin' and method 'onViewClicked'");
    target.mRegisterBtnLogin = Utils.castView(view, R.id.register_btn_login, "field 'mRegisterBtnLogin'", TextView.class);
    viewRegisterBtnLogin = view;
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
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second call throws even if the first one failed
    // partway through.
    this.target = null;

    // The fields are nulled so the activity does not keep views from a destroyed layout.
    target.mAllToolbar = null;
    target.mAllToolbarTitle = null;
    target.mLogo = null;
    target.mRegisterEtAccount = null;
    target.mRegisterEtCode = null;
    target.mRegisterBtnCode = null;
    target.mRegisterEtPsd = null;
    target.mRegisterEtConfirmPsd = null;
    target.mRegisterAges = null;
    target.mRegisterBtnRegister = null;
    target.mRegisterBtnLogin = null;

    // Each listener is removed through the view kept here, so no view keeps a reference to the
    // activity afterwards.
    viewRegisterBtnCode.setOnClickListener(null);
    viewRegisterBtnCode = null;
    viewRegisterAges.setOnClickListener(null);
    viewRegisterAges = null;
    viewRegisterBtnRegister.setOnClickListener(null);
    viewRegisterBtnRegister = null;
    viewRegisterBtnLogin.setOnClickListener(null);
    viewRegisterBtnLogin = null;
  }
}
