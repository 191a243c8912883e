/*
 * Connects LiveTranslationFragment to its inflated layout: the constructor looks up seven views by
 * id and stores each in the matching fragment field, and unbind nulls those fields. Unlike the
 * chat binding, it attaches no listeners.
 */
package com.nornemex.vipapp.mvp.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;

public class LiveTranslationFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private LiveTranslationFragment target;

  @UiThread
  public LiveTranslationFragment_ViewBinding(LiveTranslationFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the expected type, naming the
    // field.
    target.mLiveFgTranslateTitle = Utils.findRequiredViewAsType(source, R.id.live_fg_translate_title, "field 'mLiveFgTranslateTitle'", TextView.class);
    target.mLiveFgTranslateThumb = Utils.findRequiredViewAsType(source, R.id.live_fg_translate_thumb, "field 'mLiveFgTranslateThumb'", ImageView.class);
    target.mLiveFgTranslateName = Utils.findRequiredViewAsType(source, R.id.live_fg_translate_name, "field 'mLiveFgTranslateName'", TextView.class);
    target.mLiveFgTranslateWatcher = Utils.findRequiredViewAsType(source, R.id.live_fg_translate_watcher, "field 'mLiveFgTranslateWatcher'", TextView.class);
    target.mLiveFgTranslateDz = Utils.findRequiredViewAsType(source, R.id.live_fg_translate_dz, "field 'mLiveFgTranslateDz'", TextView.class);
    target.mLiveFgTranslateStatus = Utils.findRequiredViewAsType(source, R.id.live_fg_translate_status, "field 'mLiveFgTranslateStatus'", TextView.class);
    target.mLiveFgTranslateDetails = Utils.findRequiredViewAsType(source, R.id.live_fg_translate_details, "field 'mLiveFgTranslateDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTranslationFragment target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, so they cannot be used
    // after unbind.
    target.mLiveFgTranslateTitle = null;
    target.mLiveFgTranslateThumb = null;
    target.mLiveFgTranslateName = null;
    target.mLiveFgTranslateWatcher = null;
    target.mLiveFgTranslateDz = null;
    target.mLiveFgTranslateStatus = null;
    target.mLiveFgTranslateDetails = null;
  }
}
