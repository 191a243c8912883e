/*
 * ButterKnife binding that fills VideoActivity's nine @BindView fields by looking up each view id
 * in a source view, and clears them again in unbind. The one-argument constructor uses the
 * activity window's decor view as the source, so the content layout must already be set.
 * findRequiredViewAsType throws when an id is missing or the view has a different type, and names
 * the field in the message. After unbind the binding holds no target, and a second unbind throws
 * IllegalStateException.
 */
package com.nornemex.vipapp.mvp.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.talrarel.ui.uibase.widget.tablayout.CommonTabLayout;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.weight.PolyvPlayerLightView;
import com.nornemex.vipapp.weight.PolyvPlayerProgressView;
import com.nornemex.vipapp.weight.PolyvPlayerVideoMediaController;
import com.nornemex.vipapp.weight.PolyvPlayerVolumeView;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Binds against the whole window, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    target.mOffLineVideo = Utils.findRequiredViewAsType(source, R.id.off_line_video, "field 'mOffLineVideo'", PolyvVideoView.class);
    target.mOffLineController = Utils.findRequiredViewAsType(source, R.id.off_line_controller, "field 'mOffLineController'", PolyvPlayerVideoMediaController.class);
    target.mOffLineGroup = Utils.findRequiredViewAsType(source, R.id.off_line_group, "field 'mOffLineGroup'", RelativeLayout.class);
    target.mVideoTab = Utils.findRequiredViewAsType(source, R.id.video_tab, "field 'mVideoTab'", CommonTabLayout.class);
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'mVideoContainer'", FrameLayout.class);
    target.mOffLineLight = Utils.findRequiredViewAsType(source, R.id.off_line_light, "field 'mOffLineLight'", PolyvPlayerLightView.class);
    target.mOffLineVolume = Utils.findRequiredViewAsType(source, R.id.off_line_volume, "field 'mOffLineVolume'", PolyvPlayerVolumeView.class);
    target.mOffLineProgress = Utils.findRequiredViewAsType(source, R.id.off_line_progress, "field 'mOffLineProgress'", PolyvPlayerProgressView.class);
    target.mOffLineBar = Utils.findRequiredViewAsType(source, R.id.off_line_bar, "field 'mOffLineBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the null check above.
    this.target = null;

    target.mOffLineVideo = null;
    target.mOffLineController = null;
    target.mOffLineGroup = null;
    target.mVideoTab = null;
    target.mVideoContainer = null;
    target.mOffLineLight = null;
    target.mOffLineVolume = null;
    target.mOffLineProgress = null;
    target.mOffLineBar = null;
  }
}
