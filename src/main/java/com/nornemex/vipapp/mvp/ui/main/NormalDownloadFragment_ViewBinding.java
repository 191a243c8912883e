/*
 * Binds a NormalDownloadFragment's refresh layout, download button, finish image and list view
 * into its fields. The download button and the finish image send debounced clicks to the
 * fragment's onViewClicked. The two click views are kept here so unbind, which runs only once, can
 * remove their listeners after nulling the fields.
 */
package com.nornemex.vipapp.mvp.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NormalDownloadFragment_ViewBinding implements Unbinder {
  private NormalDownloadFragment target;

  private View viewFgBtnDownload;

  private View viewIvFinish;

  @UiThread
  public NormalDownloadFragment_ViewBinding(final NormalDownloadFragment target, View source) {
    this.target = target;

    View view;
    // Binding goes by the id download_refresh; the field name srlDownloadRefresh does not have to
    // match it.
    target.srlDownloadRefresh = Utils.findRequiredViewAsType(source, R.id.download_refresh, "field 'srlDownloadRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fg_btn_download, "field 'mFgBtnDownload' and method 'onViewClicked'");
    target.mFgBtnDownload = Utils.castView(view, R.id.fg_btn_download, "field 'mFgBtnDownload'", TextView.class);
    viewFgBtnDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_finish is an ImageView that is also a click source; castView throws if the layout uses
    // another view type under this id.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'iv_finish' and method 'onViewClicked'");
    target.iv_finish = Utils.castView(view, R.id.iv_finish, "field 'iv_finish'", ImageView.class);
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is bound last and without a listener; a missing id here throws only after both
    // listeners are already set.
    target.lv_download = Utils.findRequiredViewAsType(source, R.id.lv_download, "field 'lv_download'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalDownloadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second call throws because target is cleared on the first.
    this.target = null;

    target.srlDownloadRefresh = null;
    target.mFgBtnDownload = null;
    target.iv_finish = null;
    target.lv_download = null;

    // Removing these listeners drops their references to the fragment.
    viewFgBtnDownload.setOnClickListener(null);
    viewFgBtnDownload = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
  }
}
