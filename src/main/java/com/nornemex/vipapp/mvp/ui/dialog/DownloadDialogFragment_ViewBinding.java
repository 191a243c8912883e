/*
 * Binds the download dialog's message text and number progress bar from the inflated view into the
 * fragment, and unbind sets them to null. After that, the fragment's setProgress and setMaxMsg see
 * null views and skip their updates.
 */
package com.nornemex.vipapp.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.weight.pb.NumberProgressBar;

public class DownloadDialogFragment_ViewBinding implements Unbinder {
  private DownloadDialogFragment target;

  @UiThread
  public DownloadDialogFragment_ViewBinding(DownloadDialogFragment target, View source) {
    this.target = target;

    // Throws with the field name in the message if either id is missing or the view has the wrong
    // type.
    target.mMsgProgressBar = Utils.findRequiredViewAsType(source, R.id.msg_progress_bar, "field 'mMsgProgressBar'", TextView.class);
    target.mNumberProgressBar = Utils.findRequiredViewAsType(source, R.id.number_progress_bar, "field 'mNumberProgressBar'", NumberProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadDialogFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgProgressBar = null;
    target.mNumberProgressBar = null;
  }
}
