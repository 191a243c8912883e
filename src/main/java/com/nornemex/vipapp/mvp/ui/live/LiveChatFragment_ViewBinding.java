/*
 * Connects LiveChatFragment to its inflated layout: the constructor looks up each view by id,
 * stores it in the matching fragment field, and attaches the send button's click to onViewClicked.
 * unbind reverses this and can run only once per binding.
 */
package com.nornemex.vipapp.mvp.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;

public class LiveChatFragment_ViewBinding implements Unbinder {
  private LiveChatFragment target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View viewLiveChatSend;

  @UiThread
  public LiveChatFragment_ViewBinding(final LiveChatFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type, naming the
    // field in the message.
    target.mLiveFgChatRecycler = Utils.findRequiredViewAsType(source, R.id.live_fg_chat_recycler, "field 'mLiveFgChatRecycler'", RecyclerView.class);
    target.mLiveChatEdit = Utils.findRequiredViewAsType(source, R.id.live_chat_edit, "field 'mLiveChatEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.live_chat_send, "field 'mLiveChatSend' and method 'onViewClicked'");
    target.mLiveChatSend = Utils.castView(view, R.id.live_chat_send, "field 'mLiveChatSend'", ImageButton.class);
    viewLiveChatSend = view;
    // A debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap does not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLiveFgChatBottom = Utils.findRequiredViewAsType(source, R.id.live_fg_chat_bottom, "field 'mLiveFgChatBottom'", LinearLayout.class);
    target.mLiveFgChatTvStatus = Utils.findRequiredViewAsType(source, R.id.live_fg_chat_tv_status, "field 'mLiveFgChatTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveChatFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiveFgChatRecycler = null;
    target.mLiveChatEdit = null;
    target.mLiveChatSend = null;
    target.mLiveFgChatBottom = null;
    target.mLiveFgChatTvStatus = null;

    // The listener is detached so the button no longer points back to the fragment.
    viewLiveChatSend.setOnClickListener(null);
    viewLiveChatSend = null;
  }
}
