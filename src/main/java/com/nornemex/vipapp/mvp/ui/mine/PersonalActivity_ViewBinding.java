/*
 * Connects `PersonalActivity`'s view fields and click handler to its layout. The constructor looks
 * up each required view by id under `source`, casts it and assigns it to the target's field. The
 * three clickable views also get a debouncing listener that forwards to `onViewClicked`, and those
 * views are kept here. `unbind` clears every field and detaches those listeners, and it may run
 * only once per binding.
 */
package com.nornemex.vipapp.mvp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornemex.vipapp.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Also acts as the "still bound" flag: `unbind` nulls it and refuses to run a second time.
   */
  private PersonalActivity target;

  /**
   * These three views are held separately because `unbind` must clear their listeners after the
   * target's own fields have been nulled.
   */
  private View addBtnRightView;

  private View mineBtnThumbView;

  private View mineBtnTimesView;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Searching from the decor view lets any id in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has a different class, this throws with a message naming
    // the field.
    target.mAddToolbarTitle = Utils.findRequiredViewAsType(source, R.id.add_toolbar_title, "field 'mAddToolbarTitle'", TextView.class);
    target.mAddToolbar = Utils.findRequiredViewAsType(source, R.id.add_toolbar, "field 'mAddToolbar'", Toolbar.class);
    // Finding and casting are split here because the raw view is also needed to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.add_btn_right, "field 'mAddBtnRight' and method 'onViewClicked'");
    target.mAddBtnRight = Utils.castView(view, R.id.add_btn_right, "field 'mAddBtnRight'", TextView.class);
    addBtnRightView = view;
    // The debouncing wrapper ignores clicks that arrive in quick succession before handing the
    // view to `onViewClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMineIvThumb = Utils.findRequiredViewAsType(source, R.id.mine_iv_thumb, "field 'mMineIvThumb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_btn_thumb, "field 'mMineBtnThumb' and method 'onViewClicked'");
    target.mMineBtnThumb = Utils.castView(view, R.id.mine_btn_thumb, "field 'mMineBtnThumb'", LinearLayout.class);
    mineBtnThumbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMineEtName = Utils.findRequiredViewAsType(source, R.id.mine_et_name, "field 'mMineEtName'", EditText.class);
    target.mMineEtFixTel = Utils.findRequiredViewAsType(source, R.id.mine_et_fix_tel, "field 'mMineEtFixTel'", EditText.class);
    target.mMineEtMail = Utils.findRequiredViewAsType(source, R.id.mine_et_mail, "field 'mMineEtMail'", EditText.class);
    // The class passed here must match the activity field's type; this one is a `TextView` while
    // its neighbours are `EditText`s.
    target.mMineTvTime = Utils.findRequiredViewAsType(source, R.id.mine_tv_time, "field 'mMineTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_btn_times, "field 'mMineBtnTimes' and method 'onViewClicked'");
    target.mMineBtnTimes = Utils.castView(view, R.id.mine_btn_times, "field 'mMineBtnTimes'", LinearLayout.class);
    mineBtnTimesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMineTvSchool = Utils.findRequiredViewAsType(source, R.id.mine_tv_school, "field 'mMineTvSchool'", EditText.class);
    target.mMineTvProfessional = Utils.findRequiredViewAsType(source, R.id.mine_tv_professional, "field 'mMineTvProfessional'", EditText.class);
    target.mMineTvWantSchool = Utils.findRequiredViewAsType(source, R.id.mine_tv_want_school, "field 'mMineTvWantSchool'", EditText.class);
    target.mMineTvWantProfessional = Utils.findRequiredViewAsType(source, R.id.mine_tv_want_professional, "field 'mMineTvWantProfessional'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // A second `unbind` on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddToolbarTitle = null;
    target.mAddToolbar = null;
    target.mAddBtnRight = null;
    target.mMineIvThumb = null;
    target.mMineBtnThumb = null;
    target.mMineEtName = null;
    target.mMineEtFixTel = null;
    target.mMineEtMail = null;
    target.mMineTvTime = null;
    target.mMineBtnTimes = null;
    target.mMineTvSchool = null;
    target.mMineTvProfessional = null;
    target.mMineTvWantSchool = null;
    target.mMineTvWantProfessional = null;

    // Removing the listeners means the views no longer hold the anonymous classes that point at
    // the activity.
    addBtnRightView.setOnClickListener(null);
    addBtnRightView = null;
    mineBtnThumbView.setOnClickListener(null);
    mineBtnThumbView = null;
    mineBtnTimesView.setOnClickListener(null);
    mineBtnTimesView = null;
  }
}
