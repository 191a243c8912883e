/*
 * ButterKnife binding for CourseDownloadFragment. The constructor finds the title bar, the list
 * and the refresh layout in the given root view and assigns them to the fragment's fields, failing
 * if an id is missing or has the wrong view type. unbind sets those fields to null and drops the
 * fragment reference. A second unbind finds that reference already null and throws
 * IllegalStateException.
 */
package com.nornemex.vipapp.mvp.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseDownloadFragment_ViewBinding implements Unbinder {
  private CourseDownloadFragment target;

  @UiThread
  public CourseDownloadFragment_ViewBinding(CourseDownloadFragment target, View source) {
    this.target = target;

    target.mFgDownloadTitle = Utils.findRequiredViewAsType(source, R.id.fg_download_title, "field 'mFgDownloadTitle'", RelativeLayout.class);
    target.mFgDownloadRv = Utils.findRequiredViewAsType(source, R.id.fg_download_rv, "field 'mFgDownloadRv'", RecyclerView.class);
    target.mFgDownloadRefresh = Utils.findRequiredViewAsType(source, R.id.fg_download_refresh, "field 'mFgDownloadRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDownloadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFgDownloadTitle = null;
    target.mFgDownloadRv = null;
    target.mFgDownloadRefresh = null;
  }
}
