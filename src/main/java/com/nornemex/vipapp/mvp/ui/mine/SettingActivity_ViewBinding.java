/*
 * Binds a SettingActivity's toolbar and seven tappable views to its fields, and routes every tap
 * to its onViewClicked(View), which tells the views apart by the one it receives. The constructor
 * fills the two toolbar fields first. Then, for each tappable view, it looks the view up, casts it
 * into the activity field, keeps it in a private field and attaches a listener. unbind undoes this
 * once: it nulls the activity fields, then detaches each listener through the kept views.
 */
package com.nornemex.vipapp.mvp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already released.
   */
  private SettingActivity target;

  /**
   * The seven kept views mirror the activity's fields, so unbind can still detach the listeners
   * after it has nulled those fields.
   */
  private View viewSettingBtnUpdate;

  private View viewSettingBtnEdit;

  private View viewSettingBtnClear;

  private View viewSettingBtnVersionName;

  private View viewSettingBtnOut;

  private View viewSettingBtnPrivacy;

  private View viewSettingBtnAgreement;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the whole window through its decor view, which needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mAllToolbar = Utils.findRequiredViewAsType(source, R.id.all_toolbar, "field 'mAllToolbar'", Toolbar.class);
    target.mAllToolbarTitle = Utils.findRequiredViewAsType(source, R.id.all_toolbar_title, "field 'mAllToolbarTitle'", TextView.class);
    // Each tappable view follows the same steps. Fetching the untyped view first lets one lookup
    // feed both the field and the listener, and the description names the field and the method for
    // the exception message.
    view = Utils.findRequiredView(source, R.id.setting_btn_update, "field 'mSettingBtnUpdate' and method 'onViewClicked'");
    target.mSettingBtnUpdate = Utils.castView(view, R.id.setting_btn_update, "field 'mSettingBtnUpdate'", TextView.class);
    viewSettingBtnUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same handler, and the debounce state is shared, so a tap on
        // one view made right after a tap on another is also dropped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btn_edit, "field 'mSettingBtnEdit' and method 'onViewClicked'");
    target.mSettingBtnEdit = Utils.castView(view, R.id.setting_btn_edit, "field 'mSettingBtnEdit'", TextView.class);
    viewSettingBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btn_clear, "field 'mSettingBtnClear' and method 'onViewClicked'");
    target.mSettingBtnClear = Utils.castView(view, R.id.setting_btn_clear, "field 'mSettingBtnClear'", TextView.class);
    viewSettingBtnClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btn_versionName, "field 'mSettingBtnVersionName' and method 'onViewClicked'");
    target.mSettingBtnVersionName = Utils.castView(view, R.id.setting_btn_versionName, "field 'mSettingBtnVersionName'", TextView.class);
    viewSettingBtnVersionName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btn_out, "field 'mSettingBtnOut' and method 'onViewClicked'");
    target.mSettingBtnOut = Utils.castView(view, R.id.setting_btn_out, "field 'mSettingBtnOut'", TextView.class);
    viewSettingBtnOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view's id is setting_btn_privacy but its field is mPrivacy; the error text and unbind
    // follow the field name.
    view = Utils.findRequiredView(source, R.id.setting_btn_privacy, "field 'mPrivacy' and method 'onViewClicked'");
    target.mPrivacy = Utils.castView(view, R.id.setting_btn_privacy, "field 'mPrivacy'", TextView.class);
    viewSettingBtnPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btn_agreement, "field 'mSettingBtnAgreement' and method 'onViewClicked'");
    target.mSettingBtnAgreement = Utils.castView(view, R.id.setting_btn_agreement, "field 'mSettingBtnAgreement'", TextView.class);
    viewSettingBtnAgreement = view;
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
    SettingActivity target = this.target;
    // Throws on a repeated call, since target is nulled before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from referencing views after unbinding.
    target.mAllToolbar = null;
    target.mAllToolbarTitle = null;
    target.mSettingBtnUpdate = null;
    target.mSettingBtnEdit = null;
    target.mSettingBtnClear = null;
    target.mSettingBtnVersionName = null;
    target.mSettingBtnOut = null;
    target.mPrivacy = null;
    target.mSettingBtnAgreement = null;

    // Each kept view loses its listener, which holds the activity, before the reference itself is
    // dropped.
    viewSettingBtnUpdate.setOnClickListener(null);
    viewSettingBtnUpdate = null;
    viewSettingBtnEdit.setOnClickListener(null);
    viewSettingBtnEdit = null;
    viewSettingBtnClear.setOnClickListener(null);
    viewSettingBtnClear = null;
    viewSettingBtnVersionName.setOnClickListener(null);
    viewSettingBtnVersionName = null;
    viewSettingBtnOut.setOnClickListener(null);
    viewSettingBtnOut = null;
    viewSettingBtnPrivacy.setOnClickListener(null);
    viewSettingBtnPrivacy = null;
    viewSettingBtnAgreement.setOnClickListener(null);
    viewSettingBtnAgreement = null;
  }
}
