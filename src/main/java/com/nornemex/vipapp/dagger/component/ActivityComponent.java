/*
 * Declares the activity-level injector. An implementation is built from an ActivityModule plus an
 * AppComponent dependency. It exposes the current Activity and fills the injectable fields of each
 * listed screen. Because AppComponent is a component dependency, only the objects it exposes
 * through its methods, such as DataManager, are reachable here, besides ActivityModule's own
 * bindings.
 */
package com.nornemex.vipapp.dagger.component;

import android.app.Activity;

import com.nornemex.vipapp.dagger.module.ActivityModule;
import com.nornemex.vipapp.dagger.scope.ActivityScope;
import com.nornemex.vipapp.live.activity.PolyvLivePlayerActivity;
import com.nornemex.vipapp.mvp.ui.course.CourseActivity;
import com.nornemex.vipapp.mvp.ui.live.LiveActivity;
import com.nornemex.vipapp.mvp.ui.login.BackActivity;
import com.nornemex.vipapp.mvp.ui.login.LoginActivity;
import com.nornemex.vipapp.mvp.ui.login.RegisterActivity;
import com.nornemex.vipapp.mvp.ui.main.MainActivity;
import com.nornemex.vipapp.mvp.ui.mine.AddActivity;
import com.nornemex.vipapp.mvp.ui.mine.AddressActivity;
import com.nornemex.vipapp.mvp.ui.mine.PersonalActivity;
import com.nornemex.vipapp.mvp.ui.mine.SettingActivity;
import com.nornemex.vipapp.mvp.ui.mine.StudyActivity;
import com.nornemex.vipapp.mvp.ui.mine.UpdateActivity;
import com.nornemex.vipapp.mvp.ui.video.VideoActivity;
import com.nornemex.vipapp.mvp.ui.web.WebActivity;
import com.nornemex.vipapp.polyv.demand.PolyvPlayerActivity;

import dagger.Component;

/**
 * 所有Activity的全局注入器
 * Module {@see ActivityModule}
 * 包含 ActivityModule AppComponent
 * @ActivityScope 必须构建为单例
 */
@ActivityScope
@Component(dependencies = AppComponent.class,modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * Returns the Activity bound by ActivityModule. In DaggerActivityComponent this goes through a
     * memoizing provider, so repeated calls on one component return the same instance.
     */
    Activity getActivity();

    /**
     * Dagger picks an overload by the argument's declared type. An activity must therefore be
     * passed as its own class, or only the fields known to that declared type get set.
     */
    void inject(MainActivity mainActivity);

    void inject(LoginActivity loginActivity);

    void inject(RegisterActivity registerActivity);

    void inject(BackActivity backActivity);

    void inject(AddActivity addActivity);

    void inject(PersonalActivity personalActivity);

    void inject(UpdateActivity updateActivity);

    void inject(LiveActivity liveActivity);

    void inject(VideoActivity videoActivity);

    void inject(AddressActivity addressActivity);

    void inject(StudyActivity studyActivity);

    void inject(WebActivity webActivity);

    void inject(PolyvPlayerActivity polyvPlayerActivity);

    void inject(PolyvLivePlayerActivity polyvLivePlayerActivity);

    void inject(CourseActivity courseActivity);

    void inject(SettingActivity settingActivity);
}
