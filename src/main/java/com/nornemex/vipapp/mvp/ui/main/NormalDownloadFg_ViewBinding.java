/*
 * Binds the fragment's title bar, RecyclerView and refresh-layout fields to views in the inflated
 * layout, and sets them back to null on unbind. The constructor looks up each view by id and casts
 * it to the field's type, failing if a view is missing or of another type.
 */
package com.nornemex.vipapp.mvp.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NormalDownloadFg_ViewBinding implements Unbinder {
  private NormalDownloadFg target;

  @UiThread
  public NormalDownloadFg_ViewBinding(NormalDownloadFg target, View source) {
    this.target = target;

    target.mFgDownloadTitle = Utils.findRequiredViewAsType(source, R.id.fg_download_title, "field 'mFgDownloadTitle'", RelativeLayout.class);
    target.mFgDownloadRv = Utils.findRequiredViewAsType(source, R.id.fg_download_rv, "field 'mFgDownloadRv'", RecyclerView.class);
    target.mFgDownloadRefresh = Utils.findRequiredViewAsType(source, R.id.fg_download_refresh, "field 'mFgDownloadRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalDownloadFg target = this.target;
    // Unbinding may happen only once; target is cleared on the first call, so any repeat throws
    // IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFgDownloadTitle = null;
    target.mFgDownloadRv = null;
    target.mFgDownloadRefresh = null;
  }
}
