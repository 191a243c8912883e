/*
 * Binds the fragment's RecyclerView and refresh-layout fields to views in the inflated layout, and
 * clears them again on unbind. The constructor looks up each view by id and casts it, failing if a
 * view is missing or of another type.
 */
package com.nornemex.vipapp.mvp.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NormalCourseFragment_ViewBinding implements Unbinder {
  private NormalCourseFragment target;

  @UiThread
  public NormalCourseFragment_ViewBinding(NormalCourseFragment target, View source) {
    this.target = target;

    target.mNormalRvCourse = Utils.findRequiredViewAsType(source, R.id.normal_rv_course, "field 'mNormalRvCourse'", RecyclerView.class);
    target.mNormalCourseSrl = Utils.findRequiredViewAsType(source, R.id.normal_course_srl, "field 'mNormalCourseSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalCourseFragment target = this.target;
    // Unbinding may happen only once; a second call throws here because target was cleared on the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNormalRvCourse = null;
    target.mNormalCourseSrl = null;
  }
}
