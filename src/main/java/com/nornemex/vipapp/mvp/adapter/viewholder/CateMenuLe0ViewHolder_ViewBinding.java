/*
 * Sets and clears the three view fields of a CateMenuLe0ViewHolder: the constructor finds each one
 * by id in the row view with a type check, and unbind nulls them once.
 */
package com.nornemex.vipapp.mvp.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;

public class CateMenuLe0ViewHolder_ViewBinding implements Unbinder {
  private CateMenuLe0ViewHolder target;

  @UiThread
  public CateMenuLe0ViewHolder_ViewBinding(CateMenuLe0ViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the id is not found or the view has another class, and the quoted field
    // name goes into that error.
    target.mHomeMenuLv0Image = Utils.findRequiredViewAsType(source, R.id.home_menu_lv0_image, "field 'mHomeMenuLv0Image'", ImageView.class);
    target.mHomeMenuLv0Title = Utils.findRequiredViewAsType(source, R.id.home_menu_lv0_title, "field 'mHomeMenuLv0Title'", TextView.class);
    target.mHomeMenuLv0Type = Utils.findRequiredViewAsType(source, R.id.home_menu_lv0_type, "field 'mHomeMenuLv0Type'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CateMenuLe0ViewHolder target = this.target;
    // A second call to unbind fails here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row views be freed even while the holder itself is still
    // referenced.
    target.mHomeMenuLv0Image = null;
    target.mHomeMenuLv0Title = null;
    target.mHomeMenuLv0Type = null;
  }
}
