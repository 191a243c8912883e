/*
 * Binds a StudyActivity's toolbar views, the card_et_num EditText and the card_btn_confirm
 * TextView, and sends taps on the latter to onViewClicked(View). unbind nulls all four fields and
 * detaches the listener, and may run only once.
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

public class StudyActivity_ViewBinding implements Unbinder {
  private StudyActivity target;

  private View viewCardBtnConfirm;

  @UiThread
  public StudyActivity_ViewBinding(StudyActivity target) {
    // Looks views up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyActivity_ViewBinding(final StudyActivity target, View source) {
    this.target = target;

    View view;
    target.mAllToolbarTitle = Utils.findRequiredViewAsType(source, R.id.all_toolbar_title, "field 'mAllToolbarTitle'", TextView.class);
    target.mAllToolbar = Utils.findRequiredViewAsType(source, R.id.all_toolbar, "field 'mAllToolbar'", Toolbar.class);
    // Bound as an EditText; any other view type at card_et_num makes binding throw
    // IllegalStateException.
    target.mCardEtNum = Utils.findRequiredViewAsType(source, R.id.card_et_num, "field 'mCardEtNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.card_btn_confirm, "field 'mCardBtnConfirm' and method 'onViewClicked'");
    target.mCardBtnConfirm = Utils.castView(view, R.id.card_btn_confirm, "field 'mCardBtnConfirm'", TextView.class);
    viewCardBtnConfirm = view;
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
    StudyActivity target = this.target;
    // A second call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllToolbarTitle = null;
    target.mAllToolbar = null;
    target.mCardEtNum = null;
    target.mCardBtnConfirm = null;

    // Detaching the listener drops its hold on the captured activity.
    viewCardBtnConfirm.setOnClickListener(null);
    viewCardBtnConfirm = null;
  }
}
