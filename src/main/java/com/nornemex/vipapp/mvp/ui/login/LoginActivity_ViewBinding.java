/*
 * Binds a LoginActivity's views with ButterKnife. The toolbar, its title, the logo, the account
 * and password inputs and the forget, login and register buttons go into the activity's fields.
 * Those three buttons and the login_btn_wx view send debounced clicks to the activity's
 * onViewClicked. The one-argument constructor searches the window's decor view, so the content
 * view must already be set or the first lookup throws. unbind may run only once; it nulls the
 * eight fields and detaches all four listeners.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each click view is kept here so unbind can remove its listener without going through the
   * activity's fields, which it nulls first.
   */
  private View viewLoginBtnForger;

  private View viewLoginBtnLogin;

  private View viewLoginBtnRegister;

  private View viewLoginBtnWx;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content layout are
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Toolbar, title and logo are stored without listeners.
    target.mAllToolbar = Utils.findRequiredViewAsType(source, R.id.all_toolbar, "field 'mAllToolbar'", Toolbar.class);
    target.mAllToolbarTitle = Utils.findRequiredViewAsType(source, R.id.all_toolbar_title, "field 'mAllToolbarTitle'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mLoginEtAccount = Utils.findRequiredViewAsType(source, R.id.login_et_account, "field 'mLoginEtAccount'", EditText.class);
    target.mLoginEtPsd = Utils.findRequiredViewAsType(source, R.id.login_et_psd, "field 'mLoginEtPsd'", EditText.class);
    // The description names both the field and the method, so a missing view is reported for the
    // binding that needed it.
    view = Utils.findRequiredView(source, R.id.login_btn_forger, "field 'mLoginBtnForger' and method 'onViewClicked'");
    target.mLoginBtnForger = Utils.castView(view, R.id.login_btn_forger, "field 'mLoginBtnForger'", TextView.class);
    viewLoginBtnForger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Login and register each get a field and a listener, like the forget button above.
    view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'mLoginBtnLogin' and method 'onViewClicked'");
    target.mLoginBtnLogin = Utils.castView(view, R.id.login_btn_login, "field 'mLoginBtnLogin'", TextView.class);
    viewLoginBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_register, "field 'mLoginBtnRegister' and method 'onViewClicked'");
    target.mLoginBtnRegister = Utils.castView(view, R.id.login_btn_register, "field 'mLoginBtnRegister'", TextView.class);
    viewLoginBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has a listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.login_btn_wx, "method 'onViewClicked'");
    viewLoginBtnWx = view;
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
    LoginActivity target = this.target;
    // A second call throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllToolbar = null;
    target.mAllToolbarTitle = null;
    target.mLogo = null;
    target.mLoginEtAccount = null;
    target.mLoginEtPsd = null;
    target.mLoginBtnForger = null;
    target.mLoginBtnLogin = null;
    target.mLoginBtnRegister = null;

    // Detaching the listeners drops their references to the activity, which the views would
    // otherwise keep alive.
    viewLoginBtnForger.setOnClickListener(null);
    viewLoginBtnForger = null;
    viewLoginBtnLogin.setOnClickListener(null);
    viewLoginBtnLogin = null;
    viewLoginBtnRegister.setOnClickListener(null);
    viewLoginBtnRegister = null;
    viewLoginBtnWx.setOnClickListener(null);
    viewLoginBtnWx = null;
  }
}
