/*
 * Looks up the WebView and the refresh layout by id and stores them in the fragment's fields;
 * unbind sets both to null again. The constructor needs a view that contains both ids.
 */
package com.nornemex.vipapp.mvp.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.weight.ShopWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseTestFragment_ViewBinding implements Unbinder {
  private CourseTestFragment target;

  @UiThread
  public CourseTestFragment_ViewBinding(CourseTestFragment target, View source) {
    this.target = target;

    // Throws if course_test_web is missing or is not a ShopWebView; the field name appears in the
    // message.
    target.mCourseWeb = Utils.findRequiredViewAsType(source, R.id.course_test_web, "field 'mCourseWeb'", ShopWebView.class);
    target.mCourseRefresh = Utils.findRequiredViewAsType(source, R.id.course_test_refresh, "field 'mCourseRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTestFragment target = this.target;
    // Makes unbind run only once: target is cleared before the views are released, so a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseWeb = null;
    target.mCourseRefresh = null;
  }
}
