/*
 * Fills and clears the five view fields of a NormalCourseViewHolder: the constructor looks each
 * one up by id in the row view with a type check, and unbind drops its reference to the holder and
 * then nulls every field.
 */
package com.nornemex.vipapp.mvp.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;

public class NormalCourseViewHolder_ViewBinding implements Unbinder {
  private NormalCourseViewHolder target;

  @UiThread
  public NormalCourseViewHolder_ViewBinding(NormalCourseViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row view or the view is of another type,
    // and the quoted field name is put into that error message.
    target.mNormalCourseIvThumb = Utils.findRequiredViewAsType(source, R.id.normal_course_iv_thumb, "field 'mNormalCourseIvThumb'", ImageView.class);
    target.mNormalCourseMore = Utils.findRequiredViewAsType(source, R.id.normal_course_more, "field 'mNormalCourseMore'", ImageButton.class);
    target.mNormalCourseBtnLook = Utils.findRequiredViewAsType(source, R.id.normal_course_btn_look, "field 'mNormalCourseBtnLook'", TextView.class);
    target.mNormalCourseTvName = Utils.findRequiredViewAsType(source, R.id.normal_course_tv_name, "field 'mNormalCourseTvName'", TextView.class);
    target.mNormalCourseTvLevel = Utils.findRequiredViewAsType(source, R.id.normal_course_tv_level, "field 'mNormalCourseTvLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalCourseViewHolder target = this.target;
    // A second unbind throws here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row views be freed even while the holder object is still
    // referenced.
    target.mNormalCourseIvThumb = null;
    target.mNormalCourseMore = null;
    target.mNormalCourseBtnLook = null;
    target.mNormalCourseTvName = null;
    target.mNormalCourseTvLevel = null;
  }
}
