/*
 * Connects VideoChatFragment's view fields and its send button click to the views in an inflated
 * layout, and later disconnects them. The constructor does every lookup at once and unbind
 * reverses it. A binding therefore lives from view creation until unbind, and it can be unbound
 * only once.
 */
package com.nornemex.vipapp.mvp.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoChatFragment_ViewBinding implements Unbinder {
  private VideoChatFragment target;

  /**
   * Keeps the send button view so that unbind can detach the click listener it attached.
   */
  private View view2131231456;

  @UiThread
  public VideoChatFragment_ViewBinding(final VideoChatFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // class. The quoted field name appears in that error message.
    target.mVideoFgChatRecycler = Utils.findRequiredViewAsType(source, R.id.video_fg_chat_recycler, "field 'mVideoFgChatRecycler'", RecyclerView.class);
    target.mVideoChatEdit = Utils.findRequiredViewAsType(source, R.id.video_chat_edit, "field 'mVideoChatEdit'", EditText.class);
    // The send button is looked up as a plain View first, so the same reference can serve both as
    // the field value after castView and as the click target.
    view2131231456 = Utils.findRequiredView(source, R.id.video_chat_send, "field 'mVideoChatSend' and method 'onViewClicked'");
    target.mVideoChatSend = Utils.castView(view2131231456, R.id.video_chat_send, "field 'mVideoChatSend'", ImageButton.class);
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
    // handled. Each accepted click is passed to the fragment's onViewClicked along with the
    // clicked view.
    view2131231456.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoFgChatBottom = Utils.findRequiredViewAsType(source, R.id.video_fg_chat_bottom, "field 'mVideoFgChatBottom'", LinearLayout.class);
    target.mVideoFgChatSrl = Utils.findRequiredViewAsType(source, R.id.video_fg_chat_srl, "field 'mVideoFgChatSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChatFragment target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoFgChatRecycler = null;
    target.mVideoChatEdit = null;
    target.mVideoChatSend = null;
    target.mVideoFgChatBottom = null;
    target.mVideoFgChatSrl = null;

    // Detaching the listener stops the button from holding a reference to the fragment through the
    // anonymous listener.
    view2131231456.setOnClickListener(null);
    view2131231456 = null;
  }
}
