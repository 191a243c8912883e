/*
 * Binds and clears the one text field of a CateMenuLe1ViewHolder: the constructor looks it up by
 * id in the row view, and unbind sets it back to null.
 */
package com.nornemex.vipapp.mvp.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;

public class CateMenuLe1ViewHolder_ViewBinding implements Unbinder {
  private CateMenuLe1ViewHolder target;

  @UiThread
  public CateMenuLe1ViewHolder_ViewBinding(CateMenuLe1ViewHolder target, View source) {
    this.target = target;

    target.mHomeMenuLv1Content = Utils.findRequiredViewAsType(source, R.id.home_menu_lv1_content, "field 'mHomeMenuLv1Content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CateMenuLe1ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeMenuLv1Content = null;
  }
}
