/*
 * Implements ActivityComponent. A Builder collects an ActivityModule and an AppComponent, build
 * checks that both are present, and initialize stores the AppComponent and wraps the module's
 * Activity binding in a memoizing provider. Each public inject method hands the activity to a
 * private helper. The helper creates a new presenter around the DataManager taken from
 * AppComponent, then sets the activity's presenter and data-manager fields through
 * BaseMVPActivity_MembersInjector. Presenters are never cached, so every inject call gives the
 * activity a fresh presenter; the only state kept between calls is the stored AppComponent and the
 * single Activity provider.
 */
package com.nornemex.vipapp.dagger.component;

import android.app.Activity;

import com.nornemex.vipapp.base.activity.BaseMVPActivity_MembersInjector;
import com.nornemex.vipapp.dagger.module.ActivityModule;
import com.nornemex.vipapp.dagger.module.ActivityModule_ProvideActivityFactory;
import com.nornemex.vipapp.live.activity.PolyvLivePlayerActivity;
import com.nornemex.vipapp.mvp.presenter.AddressPresenter_Factory;
import com.nornemex.vipapp.mvp.presenter.CourseListPresenter;
import com.nornemex.vipapp.mvp.presenter.LivePresenter_Factory;
import com.nornemex.vipapp.mvp.presenter.LoginPresenter_Factory;
import com.nornemex.vipapp.mvp.presenter.MainPresenter_Factory;
import com.nornemex.vipapp.mvp.presenter.MinePresenter_Factory;
import com.nornemex.vipapp.mvp.presenter.PolyvPresenter_Factory;
import com.nornemex.vipapp.mvp.presenter.SettingPresenter_Factory;
import com.nornemex.vipapp.mvp.presenter.StudyPresenter_Factory;
import com.nornemex.vipapp.mvp.presenter.VideoPresenter_Factory;
import com.nornemex.vipapp.mvp.presenter.WebPresenter_Factory;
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
import com.nornemex.vipapp.mvp.ui.web.WebActivity_MembersInjector;
import com.nornemex.vipapp.polyv.demand.PolyvPlayerActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The suppressions only silence lint warnings about raw provider types and unchecked casts; they
 * change no behaviour.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "ProtectedMemberInClass",
        "CheckReturnValue",
        "CatchAndPrintStackTrace"
})
public final class DaggerActivityComponent implements ActivityComponent {
  // Parent component that every injection helper asks for DataManager. With DaggerAppComponent
  // that binding is memoized, so the two calls each helper makes return the same object.
  private AppComponent appComponent;

  // Memoized per component: the first get calls ActivityModule's provide method, and every later
  // get returns that same result.
  private Provider<Activity> provideActivityProvider;

  // Reachable only through Builder.build, which has already rejected a missing module or
  // AppComponent. Because of that, initialize reads the builder's fields without null checks.
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Runs once at construction. DoubleCheck.provider is lazy, so ActivityModule's provide method
  // runs on the first getActivity call, not here.
  private void initialize(final Builder builder) {
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
    this.appComponent = builder.appComponent;
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  // Each public overload only delegates to the matching private helper below and discards the
  // returned instance.
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    injectRegisterActivity(registerActivity);
  }

  @Override
  public void inject(BackActivity backActivity) {
    injectBackActivity(backActivity);
  }

  @Override
  public void inject(AddActivity addActivity) {
    injectAddActivity(addActivity);
  }

  @Override
  public void inject(PersonalActivity personalActivity) {
    injectPersonalActivity(personalActivity);
  }

  @Override
  public void inject(UpdateActivity updateActivity) {
    injectUpdateActivity(updateActivity);
  }

  @Override
  public void inject(LiveActivity liveActivity) {
    injectLiveActivity(liveActivity);
  }

  @Override
  public void inject(VideoActivity videoActivity) {
    injectVideoActivity(videoActivity);
  }

  @Override
  public void inject(AddressActivity addressActivity) {
    injectAddressActivity(addressActivity);
  }

  @Override
  public void inject(StudyActivity studyActivity) {
    injectStudyActivity(studyActivity);
  }

  @Override
  public void inject(WebActivity webActivity) {
    injectWebActivity(webActivity);
  }

  @Override
  public void inject(PolyvPlayerActivity polyvPlayerActivity) {
    injectPolyvPlayerActivity(polyvPlayerActivity);
  }

  @Override
  public void inject(PolyvLivePlayerActivity polyvLivePlayerActivity) {
    injectPolyvLivePlayerActivity(polyvLivePlayerActivity);
  }

  @Override
  public void inject(CourseActivity courseActivity) {
    injectCourseActivity(courseActivity);
  }

  @Override
  public void inject(SettingActivity settingActivity) {
    injectSettingActivity(settingActivity);
  }

  // The presenter is built first around the DataManager, and then the DataManager is stored in the
  // activity's own field. Preconditions.checkNotNull throws a NullPointerException with the given
  // message if AppComponent returns null, so injection stops before any later field is set.
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        MainPresenter_Factory.newMainPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    // This second getDataManager call is separate from the one above. With DaggerAppComponent both
    // calls yield one shared instance, so the presenter and the activity see the same DataManager.
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Login gets a LoginPresenter through the factory's static constructor method, bypassing any
  // provider.
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        LoginPresenter_Factory.newLoginPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Registration reuses the LoginPresenter type, but as a new instance, distinct from the one
  // given to LoginActivity or BackActivity.
  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        LoginPresenter_Factory.newLoginPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // BackActivity is also served by a new LoginPresenter. A change to LoginPresenter therefore
  // affects all three login-area screens.
  private BackActivity injectBackActivity(BackActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        LoginPresenter_Factory.newLoginPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // AddActivity shares the AddressPresenter type with AddressActivity, and each injection builds
  // its own presenter.
  private AddActivity injectAddActivity(AddActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        AddressPresenter_Factory.newAddressPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // PersonalActivity and UpdateActivity both receive a new MinePresenter.
  private PersonalActivity injectPersonalActivity(PersonalActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        MinePresenter_Factory.newMinePresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Same presenter type as PersonalActivity, but a separate instance, so no presenter state
  // carries over between the two screens.
  private UpdateActivity injectUpdateActivity(UpdateActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        MinePresenter_Factory.newMinePresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // LiveActivity gets a LivePresenter built around the shared DataManager.
  private LiveActivity injectLiveActivity(LiveActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        LivePresenter_Factory.newLivePresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // VideoActivity gets a VideoPresenter built around the shared DataManager.
  private VideoActivity injectVideoActivity(VideoActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        VideoPresenter_Factory.newVideoPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Builds a separate AddressPresenter for this screen, the same type AddActivity receives.
  private AddressActivity injectAddressActivity(AddressActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        AddressPresenter_Factory.newAddressPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // StudyActivity gets a StudyPresenter built around the shared DataManager.
  private StudyActivity injectStudyActivity(StudyActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        StudyPresenter_Factory.newStudyPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Unlike the other helpers, this one sets three fields: the presenter and base-class
  // DataManager, then WebActivity's own DataManager field.
  private WebActivity injectWebActivity(WebActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        WebPresenter_Factory.newWebPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    // WebActivity declares its own injectable DataManager field in addition to the inherited one.
    // It receives the same DataManager when AppComponent memoizes it, as DaggerAppComponent does.
    WebActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Both Polyv player activities receive a PolyvPresenter, each injection creating a new one.
  private PolyvPlayerActivity injectPolyvPlayerActivity(PolyvPlayerActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        PolyvPresenter_Factory.newPolyvPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Same presenter type as PolyvPlayerActivity, but a separate instance, so live and on-demand
  // players do not share presenter state.
  private PolyvLivePlayerActivity injectPolyvLivePlayerActivity(PolyvLivePlayerActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        PolyvPresenter_Factory.newPolyvPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // CourseListPresenter is constructed directly with new rather than through a factory class.
  // Changing its constructor signature breaks this line directly.
  private CourseActivity injectCourseActivity(CourseActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        new CourseListPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // SettingActivity gets a SettingPresenter built around the shared DataManager.
  private SettingActivity injectSettingActivity(SettingActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(
        instance,
        SettingPresenter_Factory.newSettingPresenter(
            Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method")));
    BaseMVPActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Collects the two dependencies. Unlike DaggerAppComponent's builder there is no default for
  // either, so leaving one unset makes build throw.
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks that both dependencies were set before constructing. A missing one raises
     * IllegalStateException naming the canonical class name of the absent type.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * checkNotNull rejects null when the value is set, so the checks in build only catch a setter
     * that was never called.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Only the AppComponent's exposed methods are used later, chiefly getDataManager.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
