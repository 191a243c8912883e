/*
 * Binds MainActivity's container FrameLayout and its BottomNavigationView into the activity's
 * fields. There are no click bindings, so only the target is kept, and unbind just nulls the two
 * fields and refuses a second call.
 */
package com.nornemex.vipapp.mvp.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so the content view must be set first or the lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", FrameLayout.class);
    target.mMainNormalMenu = Utils.findRequiredViewAsType(source, R.id.main_normal_menu, "field 'mMainNormalMenu'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws before touching the fields.
    this.target = null;

    target.mMainContainer = null;
    target.mMainNormalMenu = null;
  }
}
