/*
 * Declares the fragment-level injector. It takes shared objects from an AppComponent dependency,
 * adds FragmentModule's bindings, exposes the module's Activity and offers one inject method per
 * supported fragment type.
 */
package com.nornemex.vipapp.dagger.component;

import android.app.Activity;

import com.nornemex.vipapp.dagger.module.FragmentModule;
import com.nornemex.vipapp.dagger.scope.FragmentScope;
import com.nornemex.vipapp.mvp.ui.course.CourseDownloadFragment;
import com.nornemex.vipapp.mvp.ui.course.CourseListFragment;
import com.nornemex.vipapp.mvp.ui.course.CourseTestFragment;
import com.nornemex.vipapp.mvp.ui.dialog.AddressDialogFragment;
import com.nornemex.vipapp.mvp.ui.live.LiveTranslationFragment;
import com.nornemex.vipapp.mvp.ui.main.NormalCourseFragment;
import com.nornemex.vipapp.mvp.ui.main.NormalDownloadFg;
import com.nornemex.vipapp.mvp.ui.main.NormalHomeFragment;
import com.nornemex.vipapp.mvp.ui.main.NormalMineFragment;
import com.nornemex.vipapp.mvp.ui.main.VipMineFragment;
import com.nornemex.vipapp.mvp.ui.main.VipTestFragment;
import com.nornemex.vipapp.mvp.ui.video.VideoChatFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = {FragmentModule.class})
public interface FragmentComponent {

    // Under FragmentScope, one component instance returns the same Activity on every call.
    Activity getActivity();

    // Overloads are chosen by the argument's static type. A fragment type not listed here cannot
    // be injected through this interface, so each new fragment needs its own method.
    void inject(NormalHomeFragment fragment);

    void inject(NormalCourseFragment fragment);

    void inject(NormalMineFragment fragment);

    void inject(LiveTranslationFragment fragment);

    void inject(CourseListFragment fragment);

    void inject(VipMineFragment fragment);

    void inject(AddressDialogFragment fragment);

    void inject(CourseTestFragment fragment);

    void inject(VipTestFragment fragment);

    void inject(NormalDownloadFg fragment);

    void inject(VideoChatFragment fragment);

    void inject(CourseDownloadFragment fragment);
}
