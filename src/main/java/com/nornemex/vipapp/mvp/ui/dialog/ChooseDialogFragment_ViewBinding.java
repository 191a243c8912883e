/*
 * Binds a ChooseDialogFragment to its layout. The message text and the confirm and cancel buttons
 * go into the fragment's fields, and both buttons send debounced clicks to onViewClicked, which
 * gets the clicked view as its argument. unbind may run only once; it nulls those fields and
 * removes both listeners.
 */
package com.nornemex.vipapp.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;

public class ChooseDialogFragment_ViewBinding implements Unbinder {
  private ChooseDialogFragment target;

  private View viewChooseBtnConfirm;

  private View viewChooseBtnCancel;

  @UiThread
  public ChooseDialogFragment_ViewBinding(final ChooseDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mChooseTvMsg = Utils.findRequiredViewAsType(source, R.id.choose_tv_msg, "field 'mChooseTvMsg'", TextView.class);
    // The button serves both as a field and as a click source, so it is looked up once and then
    // cast. castView throws if the layout holds some other view type under this id.
    view = Utils.findRequiredView(source, R.id.choose_btn_confirm, "field 'mChooseBtnConfirm' and method 'onViewClicked'");
    target.mChooseBtnConfirm = Utils.castView(view, R.id.choose_btn_confirm, "field 'mChooseBtnConfirm'", TextView.class);
    viewChooseBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel follows the same pattern as confirm, and both clicks go to the same onViewClicked
    // method.
    view = Utils.findRequiredView(source, R.id.choose_btn_cancel, "field 'mChooseBtnCancel' and method 'onViewClicked'");
    target.mChooseBtnCancel = Utils.castView(view, R.id.choose_btn_cancel, "field 'mChooseBtnCancel'", TextView.class);
    viewChooseBtnCancel = view;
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
    ChooseDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment does not keep the views of a layout that has been torn
    // down.
    target.mChooseTvMsg = null;
    target.mChooseBtnConfirm = null;
    target.mChooseBtnCancel = null;

    // The views kept here are used to detach the listeners, because the fragment's fields were
    // nulled just above.
    viewChooseBtnConfirm.setOnClickListener(null);
    viewChooseBtnConfirm = null;
    viewChooseBtnCancel.setOnClickListener(null);
    viewChooseBtnCancel = null;
  }
}
