/*
 * Looks up the course list's RecyclerView and SmartRefreshLayout in an inflated view and stores
 * them in the fragment's fields, and unbind clears them again. The constructor runs on the UI
 * thread and needs a view that holds both ids. Unbind may be called only once.
 */
package com.nornemex.vipapp.mvp.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseListFragment_ViewBinding implements Unbinder {
  private CourseListFragment target;

  @UiThread
  public CourseListFragment_ViewBinding(CourseListFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name appears in
    // that error message.
    target.mFgCourseListRv = Utils.findRequiredViewAsType(source, R.id.fg_course_list_rv, "field 'mFgCourseListRv'", RecyclerView.class);
    target.mFgCourseListSrl = Utils.findRequiredViewAsType(source, R.id.fg_course_list_srl, "field 'mFgCourseListSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListFragment target = this.target;
    // A second unbind fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFgCourseListRv = null;
    target.mFgCourseListSrl = null;
  }
}
