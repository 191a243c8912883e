/*
 * Wires dependencies into the app's fragments. A Builder collects a FragmentModule and an
 * AppComponent and must pass build() before any injection happens. The component keeps the
 * module's Activity binding behind a caching provider. Each inject call passes the AppComponent's
 * data manager to a presenter factory, then stores that presenter and the same data manager on the
 * fragment. Presenters are not cached here: every inject call asks its factory again, even for a
 * fragment injected before.
 */
package com.nornemex.vipapp.dagger.component;

import android.app.Activity;

import com.nornemex.vipapp.base.fragment.BaseDialogFragment_MembersInjector;
import com.nornemex.vipapp.base.fragment.BaseMVPFragment_MembersInjector;
import com.nornemex.vipapp.dagger.module.FragmentModule;
import com.nornemex.vipapp.dagger.module.FragmentModule_ProvideActivityFactory;
import com.nornemex.vipapp.mvp.presenter.AddressPresenter_Factory;
import com.nornemex.vipapp.mvp.presenter.CoursePresenter_Factory;
import com.nornemex.vipapp.mvp.presenter.DownloadPresenter_Factory;
import com.nornemex.vipapp.mvp.presenter.LivePresenter_Factory;
import com.nornemex.vipapp.mvp.presenter.MainPresenter_Factory;
import com.nornemex.vipapp.mvp.presenter.MinePresenter_Factory;
import com.nornemex.vipapp.mvp.presenter.VideoPresenter_Factory;
import com.nornemex.vipapp.mvp.presenter.WebPresenter_Factory;
import com.nornemex.vipapp.mvp.ui.course.CourseDownloadFragment;
import com.nornemex.vipapp.mvp.ui.course.CourseListFragment;
import com.nornemex.vipapp.mvp.ui.course.CourseTestFragment;
import com.nornemex.vipapp.mvp.ui.course.CourseTestFragment_MembersInjector;
import com.nornemex.vipapp.mvp.ui.dialog.AddressDialogFragment;
import com.nornemex.vipapp.mvp.ui.live.LiveTranslationFragment;
import com.nornemex.vipapp.mvp.ui.main.NormalCourseFragment;
import com.nornemex.vipapp.mvp.ui.main.NormalDownloadFg;
import com.nornemex.vipapp.mvp.ui.main.NormalHomeFragment;
import com.nornemex.vipapp.mvp.ui.main.NormalMineFragment;
import com.nornemex.vipapp.mvp.ui.main.VipMineFragment;
import com.nornemex.vipapp.mvp.ui.main.VipTestFragment;
import com.nornemex.vipapp.mvp.ui.video.VideoChatFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Activity binding from FragmentModule wrapped in DoubleCheck. The module's provider runs at
   * most once, on the first get(), and every later get() returns that same Activity for the life
   * of this component.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Source of the data manager for every injection. It is queried afresh on each use rather than
   * cached here, so fragments receive whatever getDataManager returns at the moment they are
   * injected.
   */
  private AppComponent appComponent;

  /**
   * Reachable only through Builder.build(), which has already rejected a missing module or
   * AppComponent, so initialize never sees null dependencies.
   */
  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck gives the fragment-scoped Activity its one-per-component behaviour. Without it,
    // each getActivity() call would invoke the module's provide method again.
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
    this.appComponent = builder.appComponent;
  }

  @Override
  public Activity getActivity() {
    // Runs the module's provide method on the first call only and returns the stored Activity
    // afterwards.
    return provideActivityProvider.get();
  }

  /**
   * Each public overload delegates to a private helper and ignores the instance it returns. Java
   * picks the overload by the argument's static type, so a subclass passed here only gets the
   * members filled for the listed type.
   */
  @Override
  public void inject(NormalHomeFragment fragment) {
    injectNormalHomeFragment(fragment);
  }

  @Override
  public void inject(NormalCourseFragment fragment) {
    injectNormalCourseFragment(fragment);
  }

  @Override
  public void inject(NormalMineFragment fragment) {
    injectNormalMineFragment(fragment);
  }

  @Override
  public void inject(LiveTranslationFragment fragment) {
    injectLiveTranslationFragment(fragment);
  }

  @Override
  public void inject(CourseListFragment fragment) {
    injectCourseListFragment(fragment);
  }

  @Override
  public void inject(VipMineFragment fragment) {
    injectVipMineFragment(fragment);
  }

  @Override
  public void inject(AddressDialogFragment fragment) {
    injectAddressDialogFragment(fragment);
  }

  @Override
  public void inject(CourseTestFragment fragment) {
    injectCourseTestFragment(fragment);
  }

  @Override
  public void inject(VipTestFragment fragment) {
    injectVipTestFragment(fragment);
  }

  @Override
  public void inject(NormalDownloadFg fragment) {
    injectNormalDownloadFg(fragment);
  }

  @Override
  public void inject(VideoChatFragment fragment) {
    injectVideoChatFragment(fragment);
  }

  @Override
  public void inject(CourseDownloadFragment fragment) {
    injectCourseDownloadFragment(fragment);
  }

  private NormalHomeFragment injectNormalHomeFragment(NormalHomeFragment instance) {
    // Sets the presenter first, then the data manager, calling getDataManager twice. Each result
    // goes through checkNotNull, which throws NullPointerException with the given message if the
    // AppComponent yields null. If only the second call fails, the fragment is left with a
    // presenter but no data manager.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, MainPresenter_Factory.newMainPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private NormalCourseFragment injectNormalCourseFragment(NormalCourseFragment instance) {
    // CourseListFragment also receives a CoursePresenter, but each fragment gets the result of its
    // own factory call rather than a shared object.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, CoursePresenter_Factory.newCoursePresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private NormalMineFragment injectNormalMineFragment(NormalMineFragment instance) {
    // VipMineFragment uses the same presenter type. As with every fragment here, each injection
    // makes a separate factory call.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, MinePresenter_Factory.newMinePresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private LiveTranslationFragment injectLiveTranslationFragment(LiveTranslationFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, LivePresenter_Factory.newLivePresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private CourseListFragment injectCourseListFragment(CourseListFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, CoursePresenter_Factory.newCoursePresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private VipMineFragment injectVipMineFragment(VipMineFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, MinePresenter_Factory.newMinePresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * This is the one dialog in the set. It uses BaseDialogFragment's injector instead of
   * BaseMVPFragment's, so the members filled are those that injector handles for the dialog base
   * class.
   */
  private AddressDialogFragment injectAddressDialogFragment(AddressDialogFragment instance) {
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, AddressPresenter_Factory.newAddressPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method")));
    BaseDialogFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * This fragment gets three injections: a presenter and a data manager through the base-class
   * injector, then the data manager again through CourseTestFragment's own injector. The third
   * call fills a member handled by that fragment-specific injector, which the base injector does
   * not touch.
   */
  private CourseTestFragment injectCourseTestFragment(CourseTestFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, WebPresenter_Factory.newWebPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    CourseTestFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private VipTestFragment injectVipTestFragment(VipTestFragment instance) {
    // Same WebPresenter type as CourseTestFragment, but without the extra fragment-specific
    // data-manager injection.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, WebPresenter_Factory.newWebPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private NormalDownloadFg injectNormalDownloadFg(NormalDownloadFg instance) {
    // CourseDownloadFragment is wired identically. Each of the two gets its own DownloadPresenter
    // from a separate factory call.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, DownloadPresenter_Factory.newDownloadPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private VideoChatFragment injectVideoChatFragment(VideoChatFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, VideoPresenter_Factory.newVideoPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private CourseDownloadFragment injectCourseDownloadFragment(CourseDownloadFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, DownloadPresenter_Factory.newDownloadPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method")));
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two required dependencies. The setters can be called in any order and more than
   * once, and the last value set wins.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails fast before any component exists. An unset module or AppComponent raises
     * IllegalStateException carrying that type's canonical class name followed by " must be set".
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // checkNotNull throws NullPointerException at set time, so a null can never reach build() as
      // though it had been supplied.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
