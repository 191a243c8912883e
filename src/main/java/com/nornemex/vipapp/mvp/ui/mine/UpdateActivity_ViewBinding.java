/*
 * Connects UpdateActivity's Butter Knife fields and save-button click to the views in its layout.
 * Construction looks up every view and attaches a debounced listener to the save button. unbind
 * reverses this once, clearing the fields and the listener so the views no longer reach the
 * activity.
 */
package com.nornemex.vipapp.mvp.ui.mine;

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

public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  private View mUpdateBtnSaveView;

  @UiThread
  public UpdateActivity_ViewBinding(UpdateActivity target) {
    // With only an activity given, the window's decor view becomes the root where the ids are
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or the view has the wrong type, and the
    // quoted field name appears in that error.
    target.mAllToolbarTitle = Utils.findRequiredViewAsType(source, R.id.all_toolbar_title, "field 'mAllToolbarTitle'", TextView.class);
    target.mAllToolbar = Utils.findRequiredViewAsType(source, R.id.all_toolbar, "field 'mAllToolbar'", Toolbar.class);
    target.mUpdateEtOld = Utils.findRequiredViewAsType(source, R.id.update_et_old, "field 'mUpdateEtOld'", EditText.class);
    target.mUpdateEtPsd = Utils.findRequiredViewAsType(source, R.id.update_et_psd, "field 'mUpdateEtPsd'", EditText.class);
    target.mUpdateEtConfirm = Utils.findRequiredViewAsType(source, R.id.update_et_confirm, "field 'mUpdateEtConfirm'", EditText.class);
    // The save button is found once and used for both the field and the listener. It is also kept
    // in mUpdateBtnSaveView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.update_btn_save, "field 'mUpdateBtnSave' and method 'onViewClicked'");
    target.mUpdateBtnSave = Utils.castView(view, R.id.update_btn_save, "field 'mUpdateBtnSave'", TextView.class);
    mUpdateBtnSaveView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap does
    // not call updatePsd twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails right away instead of clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllToolbarTitle = null;
    target.mAllToolbar = null;
    target.mUpdateEtOld = null;
    target.mUpdateEtPsd = null;
    target.mUpdateEtConfirm = null;
    target.mUpdateBtnSave = null;

    // Removing the listener breaks the button's reference to the anonymous class, which holds the
    // activity.
    mUpdateBtnSaveView.setOnClickListener(null);
    mUpdateBtnSaveView = null;
  }
}
