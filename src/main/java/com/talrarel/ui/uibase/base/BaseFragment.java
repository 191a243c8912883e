/*
 * Wires an Android support Fragment to a presenter of type T, a shared toolbar, a status-layout
 * overlay, an optional immersive status bar and a lazy-load hook. The attach step creates and
 * binds the presenter, and onCreate restores the argument Bundle. onCreateView inflates a frame
 * that holds a toolbar stub and the subclass layout, and onViewCreated then sets up the toolbar,
 * the status bar, initView and initData in that order. Lifecycle callbacks are forwarded to the
 * presenter, while resume, pause, hint and hidden changes feed one visibility flag whose
 * transitions call onVisible, onInVisible and a one-time initLazyData. Errors caught in callbacks
 * go through _catchThrowable, which rethrows them in debug builds.
 */
package com.talrarel.ui.uibase.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrarel.ui.uibase.R;
import com.talrarel.ui.uibase.constant.UIConfig;
import com.talrarel.ui.uibase.exception.SzyUiBaseCatchException;
import com.talrarel.ui.uibase.inter.IBaseFragmentView;
import com.talrarel.ui.uibase.inter.OnToolBarClickListener;
import com.talrarel.ui.uibase.presenter.BasePresenter;
import com.talrarel.ui.uibase.presenter.DefaultPresenter;
import com.talrarel.ui.uibase.utils.FragmentStarter;
import com.talrarel.ui.uibase.utils.LogUtil;
import com.talrarel.ui.uibase.utils.PermissionUtil;
import com.talrarel.ui.uibase.utils.UIBaseUtil;
import com.talrarel.ui.uibase.view.CommonViewDelegate;
import com.talrarel.ui.uibase.view.DefaultStatusLayout;
import com.talrarel.ui.uibase.view.immersion.ImmersionBar;
import com.talrarel.ui.uibase.widget.ToolBarView;
import com.talrarel.ui.uibase.widget.statusLayout.OnStatusCustomClickListener;
import com.talrarel.ui.uibase.widget.statusLayout.OnStatusRetryClickListener;
import com.talrarel.ui.uibase.widget.statusLayout.StatusLayoutManager;
import com.talrarel.ui.uibase.widget.statusLayout.StatusLayoutType;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Subclasses supply getLayoutResId and initPresenter and override the empty hooks; onCreateView
 * and getPresenter are final, so the inflation order and the lazy presenter creation cannot be
 * replaced.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements IBaseFragmentView, OnToolBarClickListener {


    /**
     * Used only for the error logged when the subclass returns no presenter; the log helpers
     * further down use their own tags.
     */
    private String TAG = getClass().getSimpleName();
    //fragment生命周期
    private boolean isViewDestroy = false;
    /**
     * Restored in onCreate and saved under the key "bundle" in onSaveInstanceState; it is also
     * what getBundleExtras receives when the view is built.
     */
    private Bundle mBundle;
    //根布局
    private View mRootView;
    //绑定activity对象
    private Reference<Activity> mViewRef;
    //topBar
    private View mTopBarView;
    // toolBar组件view对象
    private ToolBarView mCommonToolbarView;
    //通用组件view对象
    private CommonViewDelegate mComponentView;
    //子view布局容器
    private FrameLayout mChildContainerLayout;
    //数据对象类
    private T mPresenter;
    /**
     * Guards the presenter's onCreate and initData in onActivityCreated so they run once per view;
     * onDestroyView clears it, so a rebuilt view runs them again.
     */
    private boolean isInit;

    /**
     * Created in onViewCreated only when both the host BaseActivity and this fragment enable
     * immersion; every immersion helper returns early while it is null.
     */
    private ImmersionBar mImmersionBar;

    /**
     * 跨界面传输参数
     */
    private Object mDataIn;

    /**
     * 当前fragment是否可见
     *
     */
    private boolean isVisible = false;

    /**
     * 是否已执行懒加载
     */
    private boolean isInitLazyData = false;
    /**
     * Written on visibility changes and in onDestroy; the visibility logic itself decides
     * transitions from isVisible.
     */
    private boolean isFragmentVisible = true;
    // ----------------------------------------END---------------------------------------

    //  ------------------------------begin:fragment生命周期处理逻辑-------------------------------


    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //SDK 版本 是否 >= 23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the framework calls this overload, and the Activity overload below acts
            // only below API 23, so onAttachToContext runs once per attach on either platform.
            onAttachToContext(context);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //SDK 版本 是否 >= 23
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23 only this overload is called by the framework, so setup happens here
            // instead.
            onAttachToContext(activity);
        }
    }

    protected void onAttachToContext(Context context) {
        try {
            // The cast requires the host context to be an Activity; any other context throws
            // ClassCastException, which goes to _catchThrowable. The weak reference means
            // getBaseActivity returns null once the activity has been collected.
            mViewRef = new WeakReference<Activity>((Activity) context);
                /*初始化presenter对象*/
            mPresenter = getPresenter();
            log("[onAttach] presenter after:" + mPresenter);
            /*默认绑定对象设为：self*/
            attachPresenter();
        } catch (Throwable e) {
            _catchThrowable(true, e);
        }
    }

    private void attachPresenter() {
        // Binds the presenter to this fragment as its view; checkPresenterViewSafe calls this
        // again whenever the presenter reports its view as invalid.
        getPresenter().onAttach(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            //解析初始化传递的Bundle数据
            if (savedInstanceState != null) {
                // On recreation the bundle saved by onSaveInstanceState replaces the arguments; if
                // nothing was saved under the key, mBundle becomes null and onCreateView skips
                // getBundleExtras.
                mBundle = savedInstanceState.getBundle("bundle");
            } else {
                // A first creation without arguments gets an empty Bundle, so getBundle is
                // non-null on a fresh start.
                mBundle = getArguments() == null ? new Bundle() : getArguments();
            }
        } catch (Throwable e) {
            //捕获异常错误
            _catchThrowable(true, e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        //保存数据
        if (mBundle != null) {
            // Skipped when mBundle is null, which is how a restore can find no saved entry.
            outState.putBundle("bundle", mBundle);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public Bundle getBundle() {
        return mBundle;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        try {
            log("[onCreateView]:" + mRootView);
            // Runs before any inflation: it hands the bundle to getBundleExtras, creates a new
            // CommonViewDelegate and calls initCommonComponentView, so these run before the view
            // exists.
            initBaseCommonComponentView();
            mRootView = initCustomRootView();
            // A subclass root view skips everything below: no toolbar stub, no fl_container and no
            // status layout are set up, so mChildContainerLayout and mTopBarView stay null for it.
            if (mRootView != null) {
                return mRootView;
            }
            // startTime is used only for the inflate-time log line.
            long startTime = System.currentTimeMillis();
            if (mRootView == null) {
                log("[onCreateView]enabledVisibleToolBar:" + enabledVisibleToolBar() + ";isShowCustomToolbar:" + isShowCustomToolbar());
                // attachToRoot is false because the framework adds the returned view to the
                // container itself.
                mRootView = inflater.inflate(R.layout.activity_base, viewGroup, false);
                //设置是否显示toolbar
                ViewStub toolbarVs = mRootView.findViewById(R.id.vs_toolbar);
                // fl_container receives the subclass layout and, by default, the status layout
                // overlay.
                mChildContainerLayout = mRootView.findViewById(R.id.fl_container);
                if (enabledVisibleToolBar()) {
                    int toolbarLayoutId;
                    // A non-zero getCustomToolBarLayoutResId wins over the color-based common
                    // layout; a subclass returning its own layout id makes initCommonToolBarBg
                    // irrelevant.
                    if (isShowCustomToolbar()) {
                        toolbarLayoutId = getCustomToolBarLayoutResId();
                    } else {
                        toolbarLayoutId = getToolBarLayoutResId();
                    }
                    toolbarVs.setLayoutResource(toolbarLayoutId);
                    // Inflating the stub replaces it in the hierarchy; when the toolbar is
                    // disabled the stub stays uninflated and mTopBarView stays null, so
                    // setImmersionBarTitleBar later does nothing.
                    mTopBarView = toolbarVs.inflate();
                }
                // attachToRoot is true here, so the subclass layout is added straight into
                // fl_container.
                inflater.inflate(getLayoutResId(), mChildContainerLayout, true);
                // Must follow the subclass inflation, because getCoverStatusLayoutResId may name a
                // view inside that layout.
                initStatusLayoutCoverView();
            }
            log("BaseFragment 布局 inflate time:" + (System.currentTimeMillis() - startTime));
        } catch (Throwable e) {
            // In debug builds this rethrows; otherwise the method goes on and returns whatever
            // mRootView holds, which may be null or partly built.
            _catchThrowable(true, e);
        }
        return mRootView;
    }

    private void initStatusLayoutCoverView() {
        // 0 means no override, so the overlay covers fl_container; a non-zero id is looked up in
        // the whole root view, and if it is not found the overlay is not built and an error is
        // logged.
        int resId = getCoverStatusLayoutResId();
        View container;
        if (resId != 0) {
            container = getRootView().findViewById(resId);
        } else {
            container = mChildContainerLayout;
        }
        Log.d("status layout", "status layout cover container view "+container);
        if (container != null) {
            buildStatusView(container);
        } else {
            Log.e("status layout", "status layout cover container view is null");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            //Activity已经destroy了，Fragment才刚create
            if (isActivityDestroyed()) {
                log("onViewCreated fragment刚创建，Activity就destroy了！");
                return;
            }
            // Order matters: the toolbar is found before initView so subclass titles have a
            // target, the ImmersionBar exists before setImmersionBarTitle passes it to the hooks,
            // and initData runs last once the views are set up.
            initCommonToolBar();
            initBaseImmersionBar();
            initView(getRootView(), savedInstanceState);
            setImmersionBarTitle();
            initData();
        } catch (Throwable e) {
            _catchThrowable(true, e);
        }
    }

    /**
     * Uses isDestroyed from API 17, where it exists, and falls back to isFinishing on older
     * versions; with no activity attached it reports false.
     */
    private boolean isActivityDestroyed() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return activity.isDestroyed();
            } else {
                return activity.isFinishing();
            }
        }
        return false;
    }

    @Override
    public void initData() {

    }

    /**
     * 绑定自定义视图View
     *
     * @return
     */
    protected View initCustomRootView() {
        // Returning a view here makes onCreateView use it as the whole root, bypassing the
        // toolbar, the container and the status layout.
        return null;
    }

    @IdRes
    @Override
    public int getCoverStatusLayoutResId() {
        // 0 selects fl_container as the status layout cover; returning an id inside the root view
        // limits the overlay to that view.
        return 0;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            log("[onActivityCreated]:" + getPresenter());
            // On first view creation the presenter's onCreate and initData run; after a back-stack
            // return the view is rebuilt, onDestroyView has cleared isInit, and both run again.
            if (!isInit) {
                isInit = true;
                getPresenter().onCreate();
                getPresenter().initData();
            }
        } catch (Throwable e) {
            _catchThrowable(true, e);
        }
    }

    @Override
    public void onStart() {
        // The presenter is notified before the framework's own onStart; onResume, onPause, onStop
        // and onDetach keep this order.
        getPresenter().onStart();
        super.onStart();
        log("[onStart]");
    }

    @Override
    public void onResume() {
        getPresenter().onResume();
        super.onResume();
        try {
            log("fragment onResume:" + super.isResumed() + ";isVisible:" + super.isVisible() + ";isHidden:" + super.isHidden() + ";getUserVisibleHint:" + super.getUserVisibleHint() + ";isAdded:" + super.isAdded());
            // When isUsedFragmentShow is true, the page-show flag set by onFragmentPageShow and
            // onFragmentPageHide decides visibility instead of the hint or hidden state. The same
            // rule applies in setUserVisibleHint and onHiddenChanged. Otherwise a fragment hidden
            // with hide() is not visible, whatever its hint.
            setUserVisible(isUsedFragmentShow() ? isFragmentShow() : getUserVisibleHint() && !isHidden());
        } catch (Throwable e) {
            _catchThrowable(true, e);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            log("fragment visible setUserVisibleHint:" + super.isResumed() + ";" + super.isVisible() + ";" + super.isHidden() + ";" + super.getUserVisibleHint() + ";" + super.isAdded());
            // This can be called before attach; setUserVisible then returns at once because no
            // presenter exists yet, so an early hint fires no callback.
            setUserVisible(isUsedFragmentShow() ? isFragmentShow() : isVisibleToUser);
        } catch (Throwable e) {
            _catchThrowable(true, e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            log("fragment visible onHiddenChanged:" + super.isResumed() + ";" + super.isVisible() + ";" + super.isHidden() + ";" + super.getUserVisibleHint() + ";" + super.isAdded());
            // hidden true maps to not visible; with isUsedFragmentShow on, the flag set by
            // onFragmentPageShow decides instead.
            setUserVisible(isUsedFragmentShow() ? isFragmentShow() : !hidden);
        } catch (Throwable e) {
            _catchThrowable(true, e);
        }
    }

    /**
     * 强制优先使用该状态作为fragment show的凭证
     *
     * @return
     */
    protected boolean isUsedFragmentShow() {
        // Returning true makes onFragmentPageShow and onFragmentPageHide the only source of
        // visibility in onResume, setUserVisibleHint and onHiddenChanged.
        return false;
    }

    @Override
    public void onPause() {
        getPresenter().onPause();
        super.onPause();
        try {
            log("fragment visible onPause:" + super.isResumed() + ";" + super.isVisible() + ";" + super.isHidden() + ";" + super.getUserVisibleHint() + ";" + super.isAdded());
            //当Activity转到不可见状态时
            setUserVisible(false);
        } catch (Throwable e) {
            _catchThrowable(true, e);
        }
    }

    @Override
    public void onStop() {
        getPresenter().onStop();
        super.onStop();
        log("[onStop]");
    }

    @Override
    public void onDetach() {
        // Detach clears neither mViewRef nor mPresenter, so a reattached instance keeps its
        // presenter and onAttachToContext binds it again.
        getPresenter().onDetach();
        super.onDetach();
        log("[onDetach]");
    }

    @Override
    public void onDestroy() {

        try {
            // The presenter hears onDestroy first; once isViewDestroy is set, showProgressDialog,
            // hideProgressDialog, checkPresenterViewSafe and the lazy-load task stop acting.
            getPresenter().onDestroy();
            this.isViewDestroy = true;
            isFragmentVisible = false;
            destroy();
            super.onDestroy();
            log("[onDestroy]");
        } catch (Throwable e) {

            // false marks this as a non-UI error for the catchThrowable hook; if a step throws,
            // the later steps, including super.onDestroy, are skipped.
            _catchThrowable(false, e);
        }

    }

    private void destroy() {
        if (mImmersionBar != null) {
            // Releases the ImmersionBar made in initBaseImmersionBar; it is null when immersion
            // was never enabled.
            mImmersionBar.destroy();
        }
    }

    /**
     * Becomes true in onDestroy, not in onDestroyView, so it stays false while only the view is
     * torn down.
     */
    public boolean isViewDestroyed() {
        return isViewDestroy;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the presenter; the fragment itself only logs them.
        getPresenter().onActivityResult(requestCode, resultCode, data);
        log("[onActivityResult]:requestCode=" + requestCode +
                ";resultCode=" + resultCode +
                ";data=" + data);
    }
    // ------------------------------end:fragment生命周期处理逻辑-------------------------------


    // --------------------------------std method------------------------

    /**
     * 获取布局资源ID
     *
     * @return 布局资源ID
     */
    protected abstract int getLayoutResId();

    /**
     * 构建当前业务数据对象
     *
     * @return T
     */
    protected abstract T initPresenter();

    @NonNull
    public final T getPresenter() {
        // Created lazily on the first call, normally from onAttachToContext, and reused for the
        // fragment's lifetime.
        if (mPresenter != null) {
            return mPresenter;
        }
        mPresenter = initPresenter();
        // A null from initPresenter falls back to DefaultPresenter, so this method does not return
        // null.
        if (mPresenter == null) {
            Log.e(TAG, "===> used DefaultPresenter!!!");
            mPresenter = (T) new DefaultPresenter();
        }
        return mPresenter;
    }

    @Override
    public boolean enabledPageAutoCount() {
        return true;
    }

    @Override
    public boolean enabledDefaultBack() {
        // With the default false, initCommonToolBar hides the left image and onClickToolBarView
        // ignores clicks on it.
        return false;
    }

    @Override
    public void initView(View rootView, @Nullable Bundle savedInstanceState) {

    }


    /**
     * Hook called on each transition to visible, after the presenter is told and before the lazy
     * load.
     */
    protected void onVisible() {
    }

    /**
     * Hook called on each transition to invisible, after the presenter's onUserVisibleHint.
     */
    protected void onInVisible() {
    }


    @Override
    public void refreshFragment() {

    }

    public boolean isFragmentShow() {
        return isFragmentShow;
    }

    /**
     * Set only by onFragmentPageShow and onFragmentPageHide and false at first, so with
     * isUsedFragmentShow on the fragment counts as hidden until the host calls onFragmentPageShow.
     */
    private boolean isFragmentShow;

    @Override
    public void onFragmentPageShow() {
        // Only records the flag; visibility callbacks fire at the next onResume,
        // setUserVisibleHint or onHiddenChanged.
        isFragmentShow = true;

        log(">>> onFragmentPageShow : " + getClass().getSimpleName());
    }

    @Override
    public void onFragmentPageHide() {
        isFragmentShow = false;
        log(" >>> onFragmentPageHide : " + getClass().getSimpleName());
    }

    /**
     * 递归释放view控件引用的资源
     *
     * @param view
     */
    protected void unbindDrawables(View view) {
        // Covers null children as well as a null entry view.
        if (view == null) {
            return;
        }
        try {
            if (view.getBackground() != null) {
                // Removing the callback means the background drawable no longer refers back to
                // this view.
                view.getBackground().setCallback(null);
            }
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                // Image views are treated as leaves: their drawable is cleared and nothing below
                // them is visited.
                imageView.setImageDrawable(null);
            } else if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
                // AdapterView subclasses are excluded from this branch, since AdapterView does not
                // support removeAllViews; other groups are walked depth first before being
                // emptied.
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    unbindDrawables(((ViewGroup) view).getChildAt(i));
                }
                //AbsSpinner、AbsListView、RecyclerView不执行removeAllViews()
                if (!(view instanceof AbsSpinner) && !(view instanceof AbsListView) && !(view instanceof RecyclerView)) {
                    ((ViewGroup) view).removeAllViews();
                }
            }
        } catch (Throwable e) {
            // Cleanup errors are reported as non-UI errors; in debug builds this still rethrows.
            _catchThrowable(false, e);
        }
    }
    // ----------------------------------END-----------------------------------



    /*bar处理*/

    public void initCommonToolBar() {
        // Looks up toolBarView in the whole root; it is null when the toolbar is disabled, a
        // custom toolbar lacks that id, or a custom root has none, and then every setToolBar
        // method returns null.
        mCommonToolbarView = mRootView.findViewById(R.id.toolBarView);
        log("[initToolBar] toolbarView:" + mCommonToolbarView);
        if (!hasCommonToolBar()) return;
        mCommonToolbarView.setToolBarClickListener(this);
        // The left image's visibility follows enabledDefaultBack, so by default the back arrow is
        // hidden.
        setToolBarViewVisible(enabledDefaultBack(), ToolBarView.ViewType.LEFT_IMAGE);
    }

    /**
     * 设置toolBar背景色
     *
     * @return
     */
    @Override
    public ToolBarView.ToolBarBg initCommonToolBarBg() {
        // Read by getToolBarLayoutResId; ignored when a custom toolbar layout is set.
        return ToolBarView.ToolBarBg.BLUE;
    }

    @Override
    public boolean enabledVisibleToolBar() {
        // Returning false leaves the toolbar stub uninflated, so neither a toolbar view nor a top
        // bar exists.
        return true;
    }

    @Override
    public int getCustomToolBarLayoutResId() {
        // A non-zero value is inflated into the toolbar stub in place of the common layout.
        return 0;
    }

    @Override
    public final int getToolBarLayoutResId() {
        // WHITE maps to the white layout; BLUE and any other value map to the blue one.
        switch (initCommonToolBarBg()) {
            case WHITE:
                return R.layout.include_common_white_toolbar;
            case BLUE:
                return R.layout.include_common_bule_toolbar;
            default:
                return R.layout.include_common_bule_toolbar;
        }
    }

    /**
     * 判断是否显示自定义的TopToolbar
     *
     * @return
     */
    private boolean isShowCustomToolbar() {
        return getCustomToolBarLayoutResId() != 0;
    }

    /**
     * 是否存在共有的toolBar视图
     *
     * @return
     */
    private boolean hasCommonToolBar() {
        // Each setToolBar method checks this and returns null instead of failing when there is no
        // common toolbar.
        return mCommonToolbarView != null;
    }

    @Override
    public ToolBarView setToolBarTitle(CharSequence centerText) {
        if (!hasCommonToolBar()) return null;
        // Returns the ToolBarView so calls can be chained; the other setters below follow the same
        // null-or-toolbar contract.
        return getCommonToolBarView().setCenterText(centerText);
    }

    /**
     * 获取toolbar
     *
     * @return
     */
    protected ToolBarView getCommonToolBarView() {
        return mCommonToolbarView;
    }

    /**
     * Whatever was inflated from the toolbar stub, common or custom; null if the toolbar is
     * disabled or a custom root is used.
     */
    protected View getTopToolBar() {
        return mTopBarView;
    }

    @Override
    public ToolBarView setToolBarTitle(@StringRes int idRes) {
        if (!hasCommonToolBar()) return null;
        return getCommonToolBarView().setCenterText(idRes);
    }

    @Override
    public ToolBarView setToolBarBackgroundColor(@ColorRes int colorRes) {
        if (!hasCommonToolBar()) return null;
        return getCommonToolBarView().setToolBarBackgroundColor(colorRes);
    }

    @Override
    public ToolBarView setToolBarCenterImage(@DrawableRes int idRes) {
        if (!hasCommonToolBar()) return null;
        return getCommonToolBarView().setCenterImage(idRes);
    }

    @Override
    public ToolBarView setToolBarLeftImage(@DrawableRes int idRes) {
        if (!hasCommonToolBar()) return null;
        return getCommonToolBarView().setLefImage(idRes);
    }

    @Override
    public ToolBarView setToolBarLeftText(@StringRes int idRes) {
        if (!hasCommonToolBar()) return null;
        return getCommonToolBarView().setLeftText(idRes);
    }

    @Override
    public ToolBarView setToolBarRightImage(@DrawableRes int idRes) {
        if (!hasCommonToolBar()) return null;
        return getCommonToolBarView().setRightImage(idRes);
    }

    @Override
    public ToolBarView setToolBarRightText(@StringRes int idRes) {
        if (!hasCommonToolBar()) return null;
        return getCommonToolBarView().setRightText(idRes);
    }

    public ToolBarView setToolBarRightText(CharSequence rightCharSequence) {
        if (!hasCommonToolBar()) return null;
        return getCommonToolBarView().setRightText(rightCharSequence);
    }

    public ToolBarView setToolBarLeftText(CharSequence leftCharSequence) {
        if (!hasCommonToolBar()) return null;
        return getCommonToolBarView().setLeftText(leftCharSequence);
    }

    public ToolBarView setToolBarBottomLineVisible(boolean show) {
        if (!hasCommonToolBar()) return null;
        return getCommonToolBarView().showBottomLine(show);
    }

    /**
     * 设置组件可见性
     *
     * @param isVisible
     * @param viewTypes
     */
    @Override
    public ToolBarView setToolBarViewVisible(boolean isVisible, ToolBarView.ViewType... viewTypes) {
        if (!hasCommonToolBar()) return null;
        // Every listed component gets the same visibility, for example hiding LEFT_IMAGE and
        // RIGHT_TEXT in one call.
        return getCommonToolBarView().setToolBarViewVisible(isVisible, viewTypes);
    }

    @Override
    public void onClickToolBarView(View v, ToolBarView.ViewType event) {
        // Only the left image is handled, and only when enabledDefaultBack is true; other
        // components need an override.
        switch (event) {
            case LEFT_IMAGE:
                if (enabledDefaultBack()) {
                    onBackPressed();       //左上角返回键，可根据自己需求改变
                }
                break;
        }
    }

    /**
     * 进入页面传递参数
     *
     * @return
     */
    public Object getDataIn() {
        // Holds the value from the last onEnterWithData call, or null if there was none.
        return mDataIn;
    }

    @Override
    public void onEnterWithData(Object data) {
        mDataIn = data;
    }

    @Override
    public void onBackWithData(Object data) {

    }

    @Override
    public final View getRootView() {
        return mRootView;
    }

    // -----------------------状态栏初始化 start-------------------------

    @Override
    public boolean enabledImmersion() {
        // Immersion needs this and the host BaseActivity's enabledImmersion to both return true.
        return false;
    }

    /**
     * 设置自定义状态栏
     */
    private void setImmersionBarTitle() {
        //activity不允许的话，Fragment单独控制
        if (getBaseActivity() == null) return;
        if (!canUsedImmersionBar()) return;
        //允许显示toolBar，但是状态栏需要设置到对应的区域上，而非顶部直接显示
        if (enabledVisibleToolBar()) {
            setImmersionBarMarginTopHeight();
        }
        // Both hooks run after initView: the deprecated no-argument one first, then the one that
        // receives the ImmersionBar, which is null if immersion is off.
        initImmersion();
        initImmersion(mImmersionBar);
    }

    private void initBaseImmersionBar() {
        //activity不允许的话，Fragment单独控制
        if (getBaseActivity() == null) return;
        if (!canUsedImmersionBar()) return;
        // Bound to both the activity and this fragment; released in onDestroy.
        mImmersionBar = ImmersionBar.with(getBaseActivity(), this);

    }

    /**
     * 判断是否启动状态栏管理
     *
     * @return
     */
    private boolean canUsedImmersionBar() {
        Activity baseActivity = getBaseActivity();
        // The host must be a BaseActivity; any other activity disables immersion for this fragment
        // whatever its own setting.
        if (baseActivity != null && getBaseActivity() instanceof BaseActivity) {
            if (((BaseActivity) getBaseActivity()).enabledImmersion() && enabledImmersion()) {
                return true;
            }
        }
        return false;
    }

    protected ImmersionBar getImmersionBar() {
        return mImmersionBar;
    }

    protected void setImmersionBarMarginTopHeight() {
        // Uses the view inflated from the toolbar stub; nothing happens if no toolbar was
        // inflated.
        setImmersionBarTitleBar(getTopToolBar());
    }

    protected void setImmersionBarTitleBar(View titleBar) {
        if (mImmersionBar == null) return;
        if (titleBar == null) return;
        if (!canUsedImmersionBar()) return;
        mImmersionBar.titleBar(titleBar);
    }

    protected void setImmersionBarTitleBarMarginTop(View titleBar) {
        if (titleBar == null) return;
        if (!canUsedImmersionBar()) return;
        // Unlike titleBar above, this uses the static helper with the activity and does not need
        // mImmersionBar to exist.
        ImmersionBar.setTitleBarMarginTop(getBaseActivity(), titleBar);
    }

    /**
     * @param isDarkFont true:黑色字体，false:白色字体
     * @param statusAlpha 状态栏透明度
     */
    protected void setImmersionStatusBarDarkFont(boolean isDarkFont, @FloatRange(from = 0f, to = 1f) float statusAlpha) {
        if (mImmersionBar == null) return;
        if (!canUsedImmersionBar()) return;
        // init applies the change at once; statusAlpha ranges from 0 to 1 as the annotation
        // declares.
        mImmersionBar.statusBarDarkFont(isDarkFont, statusAlpha).init();
    }

    protected void setImmersionStatusBarDarkFont(boolean isDarkFont) {
        if (mImmersionBar == null) return;
        if (!canUsedImmersionBar()) return;
        mImmersionBar.statusBarDarkFont(isDarkFont).init();
    }

    @Deprecated
    @Override
    public void initImmersion() {

    }

    public void initImmersion(ImmersionBar mImmersionBar) {
    }

    /**
     * Called on each transition to visible when immersion is allowed, so this fragment's bar
     * settings are reapplied; a null bar is skipped.
     */
    protected void initImmersionOnVisible(ImmersionBar mImmersionBar) {
        if (mImmersionBar != null) {
            mImmersionBar.init();
        }

    }

    /**
     * 白色toolbar的状态栏
     */
    protected void initWhiteToolBarImmersion(ImmersionBar mImmersionBar) {
        //解决状态栏颜色变颜色后键盘显示不完全
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            // Where dark status bar icons are supported, the status bar gets a dark font over the
            // white toolbar.
            mImmersionBar.keyboardEnable(true)
                    .statusBarDarkFont(true)
                    .navigationBarWithKitkatEnable(false)
                    .init();
        } else {
            // Without dark-font support, black status and navigation bar colors are set instead.
            mImmersionBar.keyboardEnable(true)
                    .statusBarColor(R.color.black)
                    .navigationBarColor(R.color.black)
                    .init();
        }
    }

    /**
     * 灰色状态栏
     */
    protected void initGrayToolBarImmersion(ImmersionBar mImmersionBar) {
        //解决状态栏颜色变颜色后键盘显示不完全
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            // Same split as the white variant, but where dark font is supported the status bar is
            // colored color_999999.
            mImmersionBar.keyboardEnable(true)
                    .statusBarColor(R.color.color_999999)
                    .navigationBarWithKitkatEnable(false)
                    .init();
        } else {
            mImmersionBar.keyboardEnable(true)
                    .statusBarColor(R.color.black)
                    .navigationBarColor(R.color.black)
                    .init();
        }
    }

    @ColorRes
    private int getStatusBarColor() {
        return 0;
    }
    // -----------------------状态栏初始化 end-------------------------


    // ----------------------------------------------------------------
    //  fragment通用组件view对象初始化
    // ----------------------------------------------------------------

    /**
     * Toast短吐司
     *
     * @param msg
     */
    @Override
    public void showToast(CharSequence msg) {
        // Toasts, dialogs, status layouts and permission requests all go through getViewDelegate,
        // which may rebind the presenter first.
        getViewDelegate().showShortToast(msg);
    }

    /**
     * Toast短吐司
     *
     * @param resId
     */
    @Override
    public void showToast(@StringRes int resId) {
        getViewDelegate().showShortToast(resId);
    }

    /**
     * Toast短吐司
     * Note:非常用信息提示
     *
     * @param msg
     */
    public void showToastDebug(String msg) {
        // Shown only when UIConfig.DEBUG is true; otherwise the message is dropped.
        if (UIConfig.DEBUG) {
            showToast(msg);
        }
    }

    // ----------------加载对话框方法-------------------------

    /**
     * 设置加载对话框是否可以关闭
     *
     * @param isTouch 触摸外围是否关闭
     * @param isBack  点击后退键是否关闭
     */
    public void setProgressDialogCancel(boolean isTouch, boolean isBack) {
        getViewDelegate().setProgressDialogCanceled(isTouch, isBack);
    }

    public void setProgressDialogHideLoadTextView(boolean isHide) {
        getViewDelegate().setProgressDialogHideLoadTextView(isHide);
    }

    /**
     * 显示加载对话框
     * 默认：带有文字"加载中"
     */
    @Override
    public void showProgressDialog() {
        // The default message is the literal passed here.
        showProgressDialog("加载中...");
    }

    /**
     * 显示加载对话框
     *
     * @param msg
     */
    public void showProgressDialog(String msg) {
        // Ignored after onDestroy, so callbacks that arrive late do not show a dialog for a
        // destroyed fragment.
        if (!isViewDestroyed()) {
            getViewDelegate().showProgressDialog(msg);
        }
    }

    @Override
    public void hideProgressDialog() {
        if (!isViewDestroyed()) {
            getViewDelegate().hideProgressDialog();
        }
    }

    /**
     * 显示ProgressDialog加载进度
     *
     * @return
     */
    public TextView getProgressDialogText() {
        // Gives direct access to the dialog's text view so callers can change its text, for
        // example to show progress.
        return getViewDelegate().getProgressDialogText();
    }

    // ----------------加载状态布局view-------------------------

    /**
     * 绑定statusLayoutView对象
     *
     * @param contentView
     */
    protected void buildStatusView(View contentView) {
        log("[buildStatusView]contentView：" + contentView);
        // The overlay is first initialised on the container; then the builder is taken from the
        // delegate, customised by the subclass and built.
        getViewDelegate().initStatusLayout(contentView);
        StatusLayoutManager.Builder builder = getViewDelegate().getStatusLayoutManagerBuilder();
        builder = buildCustomStatusLayoutView(builder);
        // A retry listener set in buildCustomStatusLayoutView is kept; only when none is set are
        // retry clicks routed to the two statusLayoutRetry overloads.
        if (builder.getOnStatusRetryClickListener() == null) {
            getViewDelegate().setDefaultStatusListener(new OnStatusRetryClickListener() {
                @Override
                public void onClickRetry(View view, StatusLayoutType layoutType) {
                    statusLayoutRetry(view, layoutType);
                }

                @Override
                public void onClickRetry(View view) {
                    statusLayoutRetry(view);
                }
            });
        }
        getViewDelegate().build(builder);
    }

    @Override
    public StatusLayoutManager.Builder buildCustomStatusLayoutView(StatusLayoutManager.Builder builder) {
        // The returned builder is the one that gets built, and its retry listener is read right
        // after, so an override must not return null.
        return builder;
    }

    @Override
    public void statusLayoutRetry(View v) {

    }

    public void statusLayoutRetry(View v, StatusLayoutType layoutType) {

    }

    /**
     * 空布局
     */
    @Override
    public void showEmptyLayout() {
        getViewDelegate().showEmptyLayout();
    }

    /**
     * 显示加载中布局
     */
    @Override
    public void showLoadingLayout() {
        getViewDelegate().showLoadingLayout();
    }

    /**
     * 显示加载失败布局
     */
    @Override
    public void showLoadErrorLayout() {
        getViewDelegate().showLoadErrorLayout();
    }

    /**
     * 显示网络错误布局
     */
    @Override
    public void showNetErrorLayout() {
        getViewDelegate().showNetErrorLayout();
    }

    @Deprecated
    @Override
    public void showNetDisconnectLayout() {
        getViewDelegate().showNetDisconnectLayout();
    }

    @Deprecated
    @Override
    public void showSuccessLayout() {
        getViewDelegate().showSuccessLayout();
    }

    @Override
    public void hideStatusLayout() {
        // Hiding the status layout means showing the success state, which reveals the content
        // underneath.
        getViewDelegate().showSuccessLayout();
    }

    @Override
    public void showCustomLayout(@LayoutRes int layoutId, OnStatusCustomClickListener listener, @IdRes int... clicks) {
        // clicks lists view ids inside layoutId whose clicks are delivered to listener.
        getViewDelegate().showCustomLayout(layoutId, listener, clicks);
    }

    /**
     * 获取空布局默认视图
     *
     * @return
     */
    public DefaultStatusLayout getDefaultEmptyLayout() {
        return getViewDelegate().getEmptyLayout();
    }

    /**
     * 获取加载失败默认视图
     *
     * @return
     */
    public DefaultStatusLayout getDefaultLoadErrorLayout() {
        return getViewDelegate().getLoadErrorLayout();
    }

    /**
     * 获取网络异常默认视图
     *
     * @return
     */
    public DefaultStatusLayout getDefaultNetErrorLayout() {
        return getViewDelegate().getNetErrorLayout();
    }

    protected void initCommonComponentView() {
    }

    private void initBaseCommonComponentView() {
        Bundle bundle = getBundle();
        if (bundle != null) {
            getBundleExtras(bundle);
        }
        // getContext is overridden below to return the weakly held attached activity, so the
        // delegate is built on that activity.
        mComponentView = new CommonViewDelegate(getContext());
        log("[initComponentView]mTipView:" + mComponentView);
        initCommonComponentView();
    }

    /**
     * Called from onCreateView with the bundle from onCreate, before any layout is inflated;
     * skipped when that bundle is null.
     */
    protected void getBundleExtras(Bundle bundle) {
    }


    /**
     * 获取通用组件view对象
     *
     * @return
     */
    @NonNull
    public CommonViewDelegate getViewDelegate() {
        if (mComponentView == null) {
            // Created lazily if used before onCreateView, for example from a presenter callback.
            mComponentView = new CommonViewDelegate(getContext());
        }
        // Every delegate access also re-binds the presenter if its view reference is invalid
        // while this fragment is not destroyed.
        checkPresenterViewSafe();
        return mComponentView;
    }

    /**
     * presenter未绑定有效view时重新绑定
     */
    public void checkPresenterViewSafe() {
        if (!isViewDestroyed() && !getPresenter().checkViewSafe()) {
            attachPresenter();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing isInit lets the presenter's onCreate and initData run again for the next view;
        // clearing isVisible makes the next visible signal count as a transition.
        isInit = false;
        isVisible = false;
    }


    // ----------------------------------初始化懒加载逻辑-START------------------------------------

    /**
     * 更新fragment的可见状态，状态变化时回调onUserVisible()/onUserVisibleHint()
     *
     * @param isUserVisible 是否可见
     */
    private synchronized void setUserVisible(boolean isUserVisible) {
        // Returns before the presenter exists, which drops hint changes made before attach.
        if (mPresenter == null) return;
        log("[setUserVisible]isUserVisible:[" + isUserVisible + "];isVisible:" + isVisible + ";" + isInit);
        // Only transitions fire callbacks. Example: onResume reports visible, a later
        // onHiddenChanged(false) reports visible again, and only the first calls onUserVisible;
        // onPause then reports false and calls onUserVisibleHint once.
        if (isUserVisible) {
            if (!isVisible) {
                isVisible = true;
                isFragmentVisible = true;
                onUserVisible();
            }
        } else {
            if (isVisible) {
                isVisible = false;
                isFragmentVisible = false;
                onUserVisibleHint();
            }
        }
    }

    private void onUserVisible() {
        getPresenter().onUserVisible();
        log("[onUserVisible]");
        if (canUsedImmersionBar()) {
            initImmersionOnVisible(mImmersionBar);
        }
        onVisible();
        // Runs after onVisible, so onVisible always comes before the lazy load is scheduled.
        doInitLazyData();
    }

    //初始化懒加载逻辑
    private void doInitLazyData() {
        // The flag is never cleared, not even by onDestroyView, so initLazyData is attempted at
        // most once per fragment instance.
        if (!isInitLazyData) {
            isInitLazyData = true;
            postInitLazyData();
        }
    }

    private void postInitLazyData() {
        // If the root view is null nothing is posted, and because the flag is already set the lazy
        // load is not tried again.
        if (getRootView() != null) {
            Runnable initLazyTask = new Runnable() {
                @Override
                public void run() {
                    // Checked when the task runs, since the fragment or its activity may have gone
                    // away between posting and running.
                    boolean ActivityNOFinishing = (getActivity() != null) && !getActivity().isFinishing();
                    if (!isViewDestroyed() && ActivityNOFinishing) {
                        initLazyData();
                    }
                }
            };
            // Posting defers the load to a later message on the view's UI thread, after the
            // current visibility callback has returned.
            getRootView().post(initLazyTask);
        }
    }

    /**
     * Hook for loading data the first time the fragment becomes visible; it runs on the UI thread
     * from the posted task.
     */
    @Override
    public void initLazyData() {

    }


    /**
     * 不可见的时候在自fragment中会进入到此函数
     */
    private void onUserVisibleHint() {
        getPresenter().onUserVisibleHint();
        log("[onUserVisibleHint]");
        onInVisible();
    }

    // ------------------------------------END--------------------------------------------


    @Override
    public String buildClassName() {
        return getClass().getName();
    }

    @Override
    public String getClassNameWithParam(Object param) {
        // Example: param 5 in a.b.MyFragment gives a.b.MyFragment#5.
        return getClass().getName() + "#" + param;
    }


    /**
     * 替换fragment
     *
     * @param toFragment 要替换的fragment
     */
    public void startFragment(Fragment toFragment) {
        try {
            // Passes a null back-stack name to FragmentStarter; only this overload catches errors,
            // while the two-argument one lets them propagate.
            startFragment(toFragment, null);
        } catch (Throwable e) {
            _catchThrowable(false, e);
        }
    }

    public void startFragment(Fragment toFragment, String addToBackStack) {
        FragmentStarter.startFragment(this, toFragment, addToBackStack);
    }

    @Override
    public void onBackPressed() {
        try {
            // Only a BaseActivity host is asked to go back; with any other host the call does
            // nothing.
            if (getBaseActivity() != null) {
                if (getBaseActivity() instanceof BaseActivity) {
                    getBaseActivity().onBackPressed();
                }
            }
        } catch (Throwable e) {
            _catchThrowable(false, e);
        }
    }

    // -------------------------------------------------------------------

    /*权限申请*/

    /**
     * 申请用户权限
     *
     * @param callback
     * @param permissions
     */
    public void requestPermission(PermissionUtil.SimpleCallback callback, String... permissions) {
        getViewDelegate().requestPermission(callback, permissions);
    }

    // --------------------------------------------------------------------------------------
    //  实现IBaseLogical/IBaseFragmentView方法
    // ------------------------------------------------------------------------------------

    @Override
    public Context getContext() {
        // Returns the activity held since attach rather than the framework's host; null before
        // attach or after the activity has been collected.
        return getBaseActivity();
    }

    public Activity getBaseActivity() {
        if (mViewRef != null) {
            return mViewRef.get();
        }
        return null;
    }

    /**
     * 子线程运行
     *
     * @param runner
     */
    @Override
    public void runThread(Runnable runner) {
        // Starts a new plain thread per call, with no pool and no link to the fragment lifecycle.
        new Thread(runner).start();
    }

    /**
     * UI线程运行在Activity的runOnUiThread
     *
     * @param runner
     */
    @Override
    public void runUiThreadOnActivity(Runnable runner) {
        // Dropped silently when no activity is held or it is finishing.
        if (getBaseActivity() != null && !getBaseActivity().isFinishing())
            getBaseActivity().runOnUiThread(runner);
    }


    // --------------------------------------END---------------------------------------------

    // --------------------------------------------------------------------------------------
    //  log日志处理（可继承重写）
    //  方便日志筛选
    // --------------------------------------------------------------------------------------
    protected void log(String tag, String msg) {
        // Logs at error level under the caller's tag, while the one-argument form logs at info
        // level under the fixed tag BaseFragment; both prefix the subclass simple name.
        LogUtil.e(tag, getClass().getSimpleName() + " " + msg);
    }

    protected void log(String msg) {
        LogUtil.i("BaseFragment", getClass().getSimpleName() + " " + msg);
    }

    // --------------------------------------END---------------------------------------------


    public boolean processBackPressed() {
        // Returns false by default; nothing in this class calls it.
        return false;
    }
    // --------------------exception catch module-------------------------------


    /**
     * 捕获异常
     *
     * @param isUiThrowable
     * @param t
     */
    private void _catchThrowable(boolean isUiThrowable, Throwable t) {
        // The subclass hook sees the error first. In debug builds it is then rethrown wrapped in
        // SzyUiBaseCatchException, which escapes the calling callback; otherwise
        // UIBaseUtil.throwable receives it and the caller carries on. isUiThrowable reaches only
        // the hook.
        catchThrowable(isUiThrowable, t);
        if (UIConfig.DEBUG) {
            throw new SzyUiBaseCatchException(t);
        } else {
            UIBaseUtil.throwable(t);
        }

    }

    /**
     * Empty hook for subclasses; isUiThrowable is true for errors from the attach, create, view,
     * resume, pause, hint and hidden callbacks, and false for destroy, drawable cleanup,
     * startFragment and onBackPressed.
     */
    protected void catchThrowable(boolean isUiThrowable, Throwable t) {

    }
    // --------------------------------------------------


}
