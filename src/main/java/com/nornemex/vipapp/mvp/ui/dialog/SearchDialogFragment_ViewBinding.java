/*
 * Binds a SearchDialogFragment's views. The back and delete image buttons, the search EditText and
 * a FlowLayout container are stored in the fragment's fields. Clicks on back, delete and the
 * right-hand button all go, debounced, to onViewClicked. The right-hand button has a listener but
 * no field, so only the view kept here can reach it. unbind undoes all of this and throws if run
 * twice.
 */
package com.nornemex.vipapp.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.weight.FlowLayout;

public class SearchDialogFragment_ViewBinding implements Unbinder {
  private SearchDialogFragment target;

  private View viewSearchBtnBack;

  private View viewSearchBtnDel;

  private View viewSearchBtnRight;

  @UiThread
  public SearchDialogFragment_ViewBinding(final SearchDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException on a missing id, so a failure partway
    // through leaves the earlier fields set and the later ones null.
    view = Utils.findRequiredView(source, R.id.search_btn_back, "field 'mSearchBtnBack' and method 'onViewClicked'");
    target.mSearchBtnBack = Utils.castView(view, R.id.search_btn_back, "field 'mSearchBtnBack'", ImageButton.class);
    viewSearchBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search box and the container get only a reference stored in the fragment; this class
    // attaches no listener to them.
    target.mSearchEtSearch = Utils.findRequiredViewAsType(source, R.id.search_et_search, "field 'mSearchEtSearch'", EditText.class);
    target.mSearchFlContainer = Utils.findRequiredViewAsType(source, R.id.search_fl_container, "field 'mSearchFlContainer'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.search_btn_del, "field 'mSearchBtnDel' and method 'onViewClicked'");
    target.mSearchBtnDel = Utils.castView(view, R.id.search_btn_del, "field 'mSearchBtnDel'", ImageButton.class);
    viewSearchBtnDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This button gets only a click listener; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.search_btn_right, "method 'onViewClicked'");
    viewSearchBtnRight = view;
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
    SearchDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four views that have fields are cleared in the fragment; the right-hand button is
    // released through viewSearchBtnRight below.
    target.mSearchBtnBack = null;
    target.mSearchEtSearch = null;
    target.mSearchFlContainer = null;
    target.mSearchBtnDel = null;

    // All three listeners are removed, so none of the views keeps the fragment reachable after
    // unbind.
    viewSearchBtnBack.setOnClickListener(null);
    viewSearchBtnBack = null;
    viewSearchBtnDel.setOnClickListener(null);
    viewSearchBtnDel = null;
    viewSearchBtnRight.setOnClickListener(null);
    viewSearchBtnRight = null;
  }
}
