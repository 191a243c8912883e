/*
 * Binds a NormalMineFragment's profile screen with ButterKnife. Fourteen clickable views, most of
 * them TextViews plus one ImageButton and one RelativeLayout, are stored in fragment fields and
 * send debounced clicks to a single onViewClicked that gets the clicked view as its argument. The
 * thumbnail, name, phone text and refresh layout are stored without listeners. Each click view is
 * also kept here, so unbind can remove its listener after the fragment's fields are cleared.
 * unbind may run only once.
 */
package com.nornemex.vipapp.mvp.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NormalMineFragment_ViewBinding implements Unbinder {
  private NormalMineFragment target;

  /**
   * Each of these fourteen fields pairs with exactly one click binding in the constructor and one
   * listener removal in unbind, so a new button needs all three steps.
   */
  private View viewMineBtnSetting;

  private View viewMineBtnMsg;

  private View viewMineBtnCourse;

  private View viewMineBtnCoupon;

  private View viewMineBtnTest;

  private View viewMineBtnCard;

  private View viewMineBtnCollect;

  private View viewMineBtnHistory;

  private View viewMineBtnReceiver;

  private View viewMineBtnSend;

  private View viewMineBtnPayment;

  private View viewMineBtnAllOrder;

  private View viewMineBtnCustomer;

  private View viewMineBtnAddress;

  @UiThread
  public NormalMineFragment_ViewBinding(final NormalMineFragment target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws IllegalStateException if the id is missing from source, so a
    // layout change that drops a button fails here at bind time, not later at click time.
    view = Utils.findRequiredView(source, R.id.mine_btn_setting, "field 'mMineBtnSetting' and method 'onViewClicked'");
    target.mMineBtnSetting = Utils.castView(view, R.id.mine_btn_setting, "field 'mMineBtnSetting'", TextView.class);
    viewMineBtnSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This one is cast to ImageButton, not TextView; changing the view type in the layout means
    // changing the field type too, or castView throws.
    view = Utils.findRequiredView(source, R.id.mine_btn_msg, "field 'mMineBtnMsg' and method 'onViewClicked'");
    target.mMineBtnMsg = Utils.castView(view, R.id.mine_btn_msg, "field 'mMineBtnMsg'", ImageButton.class);
    viewMineBtnMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Thumbnail and name are stored only; this class attaches no listener to them.
    target.mMineIvThumb = Utils.findRequiredViewAsType(source, R.id.mine_iv_thumb, "field 'mMineIvThumb'", ImageView.class);
    target.mMineTvName = Utils.findRequiredViewAsType(source, R.id.mine_tv_name, "field 'mMineTvName'", TextView.class);
    // The course, coupon, test and card entries follow the same pattern: find, cast to TextView,
    // keep the view and attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.mine_btn_course, "field 'mMineBtnCourse' and method 'onViewClicked'");
    target.mMineBtnCourse = Utils.castView(view, R.id.mine_btn_course, "field 'mMineBtnCourse'", TextView.class);
    viewMineBtnCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All these listeners call the same onViewClicked, so it alone decides what each click does.
    view = Utils.findRequiredView(source, R.id.mine_btn_coupon, "field 'mMineBtnCoupon' and method 'onViewClicked'");
    target.mMineBtnCoupon = Utils.castView(view, R.id.mine_btn_coupon, "field 'mMineBtnCoupon'", TextView.class);
    viewMineBtnCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_btn_test, "field 'mMineBtnTest' and method 'onViewClicked'");
    target.mMineBtnTest = Utils.castView(view, R.id.mine_btn_test, "field 'mMineBtnTest'", TextView.class);
    viewMineBtnTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Because DebouncingOnClickListener ignores clicks until it re-enables itself, two quick taps
    // on different entries here reach onViewClicked only once.
    view = Utils.findRequiredView(source, R.id.mine_btn_card, "field 'mMineBtnCard' and method 'onViewClicked'");
    target.mMineBtnCard = Utils.castView(view, R.id.mine_btn_card, "field 'mMineBtnCard'", TextView.class);
    viewMineBtnCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Collect and history are bound in the same way as the entries above.
    view = Utils.findRequiredView(source, R.id.mine_btn_collect, "field 'mMineBtnCollect' and method 'onViewClicked'");
    target.mMineBtnCollect = Utils.castView(view, R.id.mine_btn_collect, "field 'mMineBtnCollect'", TextView.class);
    viewMineBtnCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_btn_history, "field 'mMineBtnHistory' and method 'onViewClicked'");
    target.mMineBtnHistory = Utils.castView(view, R.id.mine_btn_history, "field 'mMineBtnHistory'", TextView.class);
    viewMineBtnHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Receiver, send and payment follow the same pattern.
    view = Utils.findRequiredView(source, R.id.mine_btn_receiver, "field 'mMineBtnReceiver' and method 'onViewClicked'");
    target.mMineBtnReceiver = Utils.castView(view, R.id.mine_btn_receiver, "field 'mMineBtnReceiver'", TextView.class);
    viewMineBtnReceiver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_btn_send, "field 'mMineBtnSend' and method 'onViewClicked'");
    target.mMineBtnSend = Utils.castView(view, R.id.mine_btn_send, "field 'mMineBtnSend'", TextView.class);
    viewMineBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_btn_payment, "field 'mMineBtnPayment' and method 'onViewClicked'");
    target.mMineBtnPayment = Utils.castView(view, R.id.mine_btn_payment, "field 'mMineBtnPayment'", TextView.class);
    viewMineBtnPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The whole all-orders row is the click target and is cast to RelativeLayout, the one layout
    // type in this binding.
    view = Utils.findRequiredView(source, R.id.mine_btn_all_order, "field 'mMineBtnAllOrder' and method 'onViewClicked'");
    target.mMineBtnAllOrder = Utils.castView(view, R.id.mine_btn_all_order, "field 'mMineBtnAllOrder'", RelativeLayout.class);
    viewMineBtnAllOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout and the phone text are stored without listeners.
    target.mMineRefresh = Utils.findRequiredViewAsType(source, R.id.mine_refresh, "field 'mMineRefresh'", SmartRefreshLayout.class);
    target.mMineTvTel = Utils.findRequiredViewAsType(source, R.id.mine_tv_tel, "field 'mMineTvTel'", TextView.class);
    // Customer and address follow the same pattern.
    view = Utils.findRequiredView(source, R.id.mine_btn_customer, "field 'mMineBtnCustomer' and method 'onViewClicked'");
    target.mMineBtnCustomer = Utils.castView(view, R.id.mine_btn_customer, "field 'mMineBtnCustomer'", TextView.class);
    viewMineBtnCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup, so a missing id anywhere before it stops binding with this button
    // still unwired.
    view = Utils.findRequiredView(source, R.id.mine_btn_address, "field 'mMineBtnAddress' and method 'onViewClicked'");
    target.mMineBtnAddress = Utils.castView(view, R.id.mine_btn_address, "field 'mMineBtnAddress'", TextView.class);
    viewMineBtnAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated call throws before touching any field.
    this.target = null;

    // All eighteen fields are nulled so the fragment does not keep views from a destroyed layout.
    target.mMineBtnSetting = null;
    target.mMineBtnMsg = null;
    target.mMineIvThumb = null;
    target.mMineTvName = null;
    target.mMineBtnCourse = null;
    target.mMineBtnCoupon = null;
    target.mMineBtnTest = null;
    target.mMineBtnCard = null;
    target.mMineBtnCollect = null;
    target.mMineBtnHistory = null;
    target.mMineBtnReceiver = null;
    target.mMineBtnSend = null;
    target.mMineBtnPayment = null;
    target.mMineBtnAllOrder = null;
    target.mMineRefresh = null;
    target.mMineTvTel = null;
    target.mMineBtnCustomer = null;
    target.mMineBtnAddress = null;

    // Listeners are removed through the views kept here because the fragment's fields were nulled
    // just above.
    viewMineBtnSetting.setOnClickListener(null);
    viewMineBtnSetting = null;
    viewMineBtnMsg.setOnClickListener(null);
    viewMineBtnMsg = null;
    viewMineBtnCourse.setOnClickListener(null);
    viewMineBtnCourse = null;
    viewMineBtnCoupon.setOnClickListener(null);
    viewMineBtnCoupon = null;
    viewMineBtnTest.setOnClickListener(null);
    viewMineBtnTest = null;
    viewMineBtnCard.setOnClickListener(null);
    viewMineBtnCard = null;
    viewMineBtnCollect.setOnClickListener(null);
    viewMineBtnCollect = null;
    viewMineBtnHistory.setOnClickListener(null);
    viewMineBtnHistory = null;
    viewMineBtnReceiver.setOnClickListener(null);
    viewMineBtnReceiver = null;
    viewMineBtnSend.setOnClickListener(null);
    viewMineBtnSend = null;
    viewMineBtnPayment.setOnClickListener(null);
    viewMineBtnPayment = null;
    viewMineBtnAllOrder.setOnClickListener(null);
    viewMineBtnAllOrder = null;
    viewMineBtnCustomer.setOnClickListener(null);
    viewMineBtnCustomer = null;
    // After this line, neither this binding nor any of the fourteen views holds a reference to the
    // fragment through a listener.
    viewMineBtnAddress.setOnClickListener(null);
    viewMineBtnAddress = null;
  }
}
