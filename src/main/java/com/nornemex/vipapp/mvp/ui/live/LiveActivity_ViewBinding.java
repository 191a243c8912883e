/*
 * Implements ButterKnife view binding for the live activity. The constructor looks up each bound
 * view by id under a source view and assigns it to the matching activity field. unbind nulls those
 * fields and clears the target, so a second unbind fails.
 */
package com.nornemex.vipapp.mvp.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.live.video.PolyvLiveVideoView;
import com.talrarel.ui.uibase.widget.tablayout.CommonTabLayout;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.weight.PolyvPlayerLiveMediaController;

public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // With no source given, views are looked up from the window's decor view, which holds the
    // activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view has another
    // type; the quoted field name is used in that error message.
    target.mLiveTab = Utils.findRequiredViewAsType(source, R.id.live_tab, "field 'mLiveTab'", CommonTabLayout.class);
    target.mLiveContainer = Utils.findRequiredViewAsType(source, R.id.live_container, "field 'mLiveContainer'", FrameLayout.class);
    target.mLiveVideo = Utils.findRequiredViewAsType(source, R.id.live_video, "field 'mLiveVideo'", PolyvLiveVideoView.class);
    target.mLiveController = Utils.findRequiredViewAsType(source, R.id.live_controller, "field 'mLiveController'", PolyvPlayerLiveMediaController.class);
    target.mLiveViewGroup = Utils.findRequiredViewAsType(source, R.id.live_view_group, "field 'mLiveViewGroup'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    // Throws on a second unbind, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are, so the activity is released by this binding in
    // any case.
    this.target = null;

    target.mLiveTab = null;
    target.mLiveContainer = null;
    target.mLiveVideo = null;
    target.mLiveController = null;
    target.mLiveViewGroup = null;
  }
}
