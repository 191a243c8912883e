/*
 * Builds each screen's layout, ties a presenter to every lifecycle callback, and gives subclasses
 * helpers for the toolbar, status layouts, dialogs, toasts, the fragment back stack and the back
 * key. onCreate runs a fixed sequence: it creates and attaches the presenter, sets orientation,
 * picks a content view from one of three sources, then sets up the status cover, toolbar and
 * immersion before initView, initData and a posted initLazyData. Most view helpers go through one
 * lazily created CommonViewDelegate, and each access re-attaches the presenter when needed.
 * Fragment pushes record mCurrentFragment, which back handling consults and refreshes after each
 * pop. Throwables caught in onCreate, onDestroy, fragment pushes and unbindDrawables go to
 * _catchThrowable, which rethrows them wrapped in debug builds.
 */
package com.talrarel.ui.uibase.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talrarel.ui.uibase.R;
import com.talrarel.ui.uibase.constant.UIConfig;
import com.talrarel.ui.uibase.exception.SzyUiBaseCatchException;
import com.talrarel.ui.uibase.inter.IBaseActivityView;
import com.talrarel.ui.uibase.inter.OnToolBarClickListener;
import com.talrarel.ui.uibase.presenter.BasePresenter;
import com.talrarel.ui.uibase.presenter.DefaultPresenter;
import com.talrarel.ui.uibase.utils.ActivityStarter;
import com.talrarel.ui.uibase.utils.FragmentStarter;
import com.talrarel.ui.uibase.utils.KeyboardUtil;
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

/**
 * Activity基类
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements IBaseActivityView, OnToolBarClickListener {
    /**
     * Uses the runtime simple class name, so log lines name the concrete subclass rather than
     * BaseActivity.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Inflated into the fl_container of the shared activity_base layout, below an optional
     * toolbar. It is read only when getContentViewResId returns 0 and getContentRootView returns
     * null. Returning 0 here leaves the activity with no content view and a null root view.
     */
    protected abstract @LayoutRes
    int getLayoutResId();

    /**
     * Called lazily by getPresenter. Once a non-null presenter is cached it is not called again.
     * Returning null makes getPresenter fall back to a DefaultPresenter.
     */
    protected abstract T initPresenter();

    /**
     * Cached presenter. It is set before super.onCreate and never cleared, so lifecycle forwarding
     * works from the first callback to onDestroy.
     */
    private T mPresenter;

    /**
     * Assigned in onCreate after super.onCreate. getContext and the CommonViewDelegate constructor
     * both receive this value.
     */
    private Activity mActivity;

    /**
     * Root of the inflated toolbar stub. It is set only on the getLayoutResId path when
     * enabledVisibleToolBar is true, and immersion uses it as the title bar.
     */
    private View mTopBarView;

    /**
     * Created on first use by getViewDelegate and then reused for toasts, dialogs, status layouts
     * and permission requests.
     */
    private CommonViewDelegate mComponentView;

    /**
     * Created only when enabledImmersion returns true; otherwise it stays null and the immersion
     * setters do nothing.
     */
    private ImmersionBar mImmersionBar;

    /**
     * activity中用于展示的布局
     */
    private FrameLayout mChildContainerLayout;

    /**
     * 根视图
     */
    private View mRootView;

    /**
     * Found by id after the content view is set. While it is null, every toolbar setter returns
     * null instead of changing anything.
     */
    private ToolBarView mToolbarView;

    /**
     * Becomes true in onDestroy and is never reset. It stops lazy data, presenter re-attachment
     * and progress dialogs after destruction.
     */
    private boolean isViewDestroy = false;

    /**
     * Starts true, is cleared in onPause and onDestroy, and is set again in onResume.
     * showProgressDialog requires it.
     */
    private boolean isActivityVisible = true;

    /**
     * 需要多次按返回的提示
     */
    private boolean mCloseWarned;
    /**
     * Kept so the second back press can cancel the exit warning before the activity finishes.
     */
    private Toast closeToast;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            long start_time = System.currentTimeMillis();
            log("BaseActivity onCreate 开始");
            // Initializes the shared utility with the application when nothing has done so yet, so
            // later UIBaseUtil calls in this class have an app to use.
            if (UIBaseUtil.getApp() == null) {
                UIBaseUtil.init(getApplication());
            }
            // The presenter is created and attached before super.onCreate, so it already exists
            // for anything that runs during the framework's own onCreate work.
            mPresenter = getPresenter();
            attachPresenter();

            super.onCreate(savedInstanceState);

            // Only two choices exist: portrait (the default) or fixed landscape. Overriding
            // isPortrait to return false locks landscape.
            if (isPortrait()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏显示
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置横屏显示
            }
            log("BaseActivity onCreate setRequestedOrientation = " + (System.currentTimeMillis() - start_time));

            // getContext and the lazily built view delegate depend on this field. Steps that reach
            // getViewDelegate, such as the status layout setup below, must run after this
            // assignment.
            mActivity = this;//自赋值;
            initBaseCommonComponentView();

            log(" onCreate initContentView start ");
            // Sets mRootView and, on the layout-id path, mChildContainerLayout and mTopBarView.
            // The status layout, toolbar lookup and initView all read these, so this call must
            // stay ahead of them.
            initContentView();
            log(" onCreate initContentView end ");

            // The presenter's onCreate runs only after the content view exists, so it can safely
            // touch views.
            getPresenter().onCreate();


            // Needs the container or the cover id's view from initContentView. The steps before
            // this one have already run, and the delegate then builds its status layout around
            // that view.
            initStatusLayoutCoverView();
            log("BaseActivity onCreate initStatusLayoutCoverView = " + (System.currentTimeMillis() - start_time));

            //初始化自定义ToolBar
            initCommonToolBar();
            //初始化沉浸式
            initBaseImmersionBar();
            //初始化首屏数据
            initView(getRootView(), savedInstanceState);
            log("BaseActivity onCreate initView = " + (System.currentTimeMillis() - start_time));
            //设置沉浸式
            setImmersionBarTitle();

            //初始化数据
            initData();
            // Posting to the root view defers initLazyData to a later turn of the main thread's
            // message queue, after onCreate returns.
            postInitLazyData();

            // The presenter's initData follows the activity's own initData, and it runs before the
            // posted lazy data.
            getPresenter().initData();

            log("BaseActivity onCreate initData = " + (System.currentTimeMillis() - start_time));
            log("BaseActivity onCreate 结束，总时长 = " + (System.currentTimeMillis() - start_time));
        } catch (Throwable e) {
            // The true flag marks a failure during creation when it reaches the catchThrowable
            // hook.
            _catchThrowable(true, e);
        }
    }

    private void attachPresenter() {
        // Used both at creation and by checkPresenterViewSafe, which re-attaches after a detach.
        getPresenter().onAttach(this);
    }

    private void postInitLazyData() {
        // Without a root view (for example, when every layout hook returns 0) there is nothing to
        // post to, and initLazyData is never called.
        if (getRootView() != null) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The activity can finish or be destroyed before the posted runnable runs.
                    // Checking both flags keeps initLazyData from running on a dead screen.
                    if (!BaseActivity.this.isFinishing() && !BaseActivity.this.isViewDestroyed()) {
                        initLazyData();
                    }
                }
            };
            getRootView().post(runnable);
        }
    }

    /**
     * 延迟初始化
     */
    public void initLazyData() {

    }

    @NonNull
    public CommonViewDelegate getViewDelegate() {
        // A single delegate instance per activity; the status layout state built in
        // buildStatusView lives inside it.
        if (mComponentView == null) {
            mComponentView = new CommonViewDelegate(mActivity);
        }
        // Every delegate access re-attaches the presenter if it reports its view as unsafe while
        // this activity is not destroyed, for example after onDetachedFromWindow called onDetach.
        checkPresenterViewSafe();
        return mComponentView;
    }

    public void checkPresenterViewSafe() {
        // Skips re-attachment once destroyed, so a destroyed activity is never handed back to the
        // presenter.
        if (!isViewDestroyed() && !getPresenter().checkViewSafe()) {
            attachPresenter();
        }
    }

    /**
     * Hook called from onCreate after initView and the immersion setup, and before the lazy data
     * post and the presenter's initData.
     */
    @Override
    public void initData() {
    }

    @Override
    protected void onStart() {
        // In onStart, onResume, onPause, onRestart and onStop, the presenter is notified before
        // the framework's super call.
        getPresenter().onStart();
        super.onStart();
        log("[onStart]");
    }

    @Override
    protected void onResume() {
        // Progress dialogs are only shown while this flag is true, that is between onResume and
        // onPause; it is set first so the presenter's onResume can show one.
        isActivityVisible = true;
        getPresenter().onResume();
        super.onResume();
        log("[onResume]");
        // Runs on every resume, not only the first, so subclasses can reapply status bar styling
        // when the screen returns. It receives the bar built in onCreate.
        if (enabledImmersion()) {
            initImmersionOnVisible(mImmersionBar);
        }
    }

    @Override
    protected void onPause() {
        getPresenter().onPause();
        super.onPause();
        // Cleared after super.onPause, so any progress dialog request made from then until the
        // next onResume is ignored.
        isActivityVisible = false;
        log("[onPause]");
    }

    @Override
    protected void onRestart() {
        getPresenter().onRestart();
        super.onRestart();
        log("[onRestart]");
    }

    @Override
    protected void onStop() {
        getPresenter().onStop();
        super.onStop();
        log("[onStop]");
    }

    @Override
    protected void onDestroy() {
        try {
            // Must run while isViewDestroy is still false, because hideProgressDialog does nothing
            // once the flag is set.
            hideProgressDialog();
            getPresenter().onDestroy();
            // From this point, checkPresenterViewSafe, showProgressDialog and the posted lazy-data
            // runnable all treat the activity as gone.
            isViewDestroy = true;
            isActivityVisible = false;
            super.onDestroy();
            log("[onDestroy]");

            if (mImmersionBar != null) {
                mImmersionBar.destroy();
            }
            // Nulling the root makes getRootView return null after destruction.
            mRootView = null;
        } catch (Throwable e) {
            _catchThrowable(false, e);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The presenter is detached here but not destroyed. A later getViewDelegate call
        // re-attaches it if the activity has not been destroyed.
        getPresenter().onDetach();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The presenter writes into the same bundle before the framework saves view state.
        getPresenter().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void finish() {
        super.finish();
        // The soft keyboard is hidden after finish has been requested.
        KeyboardUtil.hideSoftInput(this);
    }

    public boolean isViewDestroyed() {
        return isViewDestroy;
    }

    /**
     * 允许外部查询使用 ，如增加Fragment 需要知道fragment的容器id
     *
     * @return
     */
    protected int getFragmentContainerId() {
        // The overloads of pushFragmentToActivity and pushFragmentToBackStack that take no
        // container id pass this value. Subclasses that use them override it with the id of their
        // fragment container.
        return 0;
    }

    @NonNull
    public final T getPresenter() {
        // Returns the cached presenter when it exists. Otherwise it asks initPresenter once and
        // caches the result.
        if (mPresenter != null) {
            return mPresenter;
        }
        mPresenter = initPresenter();
        if (mPresenter == null) {//为空说明子类没有实现
            Log.e(TAG, "===> used DefaultPresenter!!!");
            // Unchecked cast. When a subclass returns null, T is really a DefaultPresenter at
            // runtime, and mPresenter stays non-null for the activity's life.
            mPresenter = (T) new DefaultPresenter();
        }
        return mPresenter;
    }

    /**
     * 初始化布局
     */
    private void initContentView() {
        long start_time = System.currentTimeMillis();
        Bundle extras = getIntent().getExtras();
        // getBundleExtras is called only when the intent carries extras, so subclasses never
        // receive a null bundle.
        if (getIntent().getExtras() != null) {
            getBundleExtras(extras);
        }

        if (isFullScreen()) {
            // Set before setContentView so the window is already full screen when the layout is
            // attached.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        }

        // Three layout sources, in priority order: a plain layout id, then a ready-made root view,
        // then getLayoutResId wrapped in activity_base. The first two skip the toolbar stub and
        // leave mChildContainerLayout null.
        if (getContentViewResId() != 0) {
            setContentView(getContentViewResId());
            // The root is the first child of the window's android.R.id.content frame, which is the
            // top view of the inflated layout.
            mRootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            log("[getContentViewResId] mRootView:" + mRootView);
            log("[initContentView] getContentViewResId:" + (System.currentTimeMillis() - start_time));
            return;
        }

        mRootView = getContentRootView();

        if (mRootView != null) {
            super.setContentView(mRootView);
            log("[initContentView] getContentViewResId:" + (System.currentTimeMillis() - start_time));
            return;
        }

        int layoutResId = getLayoutResId();

        // With all three sources empty, the method returns with mRootView null and no content view
        // set.
        if (layoutResId == 0) {
            return;
        }
        log("[initContentView]enabledVisibleToolBar:" + enabledVisibleToolBar() + ";isShowCustomToolbar:" + isShowCustomToolbar());
        //3.初始化根布局，视图
        mRootView = LayoutInflater.from(this).inflate(R.layout.activity_base, null, false);
        //4.获取Toolbar布局根节点
        ViewStub toolbarViewStub = mRootView.findViewById(R.id.vs_toolbar);
        //5.获取内容容器
        mChildContainerLayout = mRootView.findViewById(R.id.fl_container);
        // The toolbar stub is inflated only when enabled. A non-zero custom toolbar layout takes
        // precedence over the color-based default.
        if (enabledVisibleToolBar()) {
            int toolbarLayoutResId;
            if (isShowCustomToolbar()) {
                toolbarLayoutResId = getCustomToolBarLayoutResId();
            } else {
                toolbarLayoutResId = getToolBarLayoutResId();
            }
            toolbarViewStub.setLayoutResource(toolbarLayoutResId);
            mTopBarView = toolbarViewStub.inflate();
        }

        //6.将contentView加入
        LayoutInflater.from(this).inflate(layoutResId, mChildContainerLayout, true);
        //7.setContentView
        super.setContentView(mRootView);
        log("[initContentView] inflate time:" + (System.currentTimeMillis() - start_time));
    }

    protected View getContentRootView() {
        return null;
    }

    @LayoutRes
    protected int getContentViewResId() {
        return 0;
    }

    /**
     * 初始化状态视图;
     * 实例化一个组合控件，用于LoadingView等效果;
     */
    private void initStatusLayoutCoverView() {
        View contentView = null;
        int coverStatusLayoutResId = getCoverStatusLayoutResId();
        // A non-zero id covers just that view inside the root. Zero covers fl_container, which
        // exists only on the getLayoutResId path, so on the other paths no status layout is built
        // unless an id is given.
        if (coverStatusLayoutResId != 0) {
            //通过id查找需要遮蔽的view
            if (getRootView() != null) {
                contentView = getRootView().findViewById(coverStatusLayoutResId);
            }
        } else {
            contentView = mChildContainerLayout;
        }
        Log.d("status layout", "status layout cover container view " + contentView);
        if (contentView != null) {
            buildStatusView(contentView);
        } else {
            Log.e("status layout", "status layout cover container view is null");
        }
    }


    /**
     * 自定义ToolBar
     *
     * @return
     */
    private boolean isShowCustomToolbar() {
        // Any non-zero custom toolbar layout id counts as using a custom toolbar.
        return getCustomToolBarLayoutResId() != 0;
    }

    @Override
    public boolean enabledVisibleToolBar() {
        // Besides inflating the toolbar stub, this flag decides whether setImmersionBarTitle uses
        // the toolbar as the immersion title bar.
        return true;
    }

    @IdRes
    @Override
    public int getCoverStatusLayoutResId() {
        // Zero means the status layout covers the whole content container, not one inner view.
        return 0;
    }

    /**
     * 获取类全名称
     *
     * @return
     */
    @Override
    public String buildClassName() {
        return getClass().getName();
    }

    /**
     * 带参数的类名称
     *
     * @param id
     * @return
     */
    @Override
    public final String getClassNameWithParam(Object id) {
        // For example, an id of 5 gives the concrete class name followed by "#5"; a null id gives
        // a "#null" suffix.
        return getClass().getName() + "#" + id;
    }

    @Override
    public boolean isPortrait() {
        return true;
    }

    /**
     * 启动统计页面计数
     *
     * @return
     */
    @Override
    public boolean enabledPageAutoCount() {
        return false;
    }

    /**
     * 是否显示默认的返回按钮
     *
     * @return
     */
    @Override
    public boolean enabledDefaultBack() {
        // Controls whether the toolbar's left image is shown at setup, and whether tapping it
        // triggers onBackPressed.
        return false;
    }

    /**
     * 是否全屏幕
     *
     * @return
     */
    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * 初始化toolBar
     *
     * @return 设置背景色
     */
    @Override
    public ToolBarView.ToolBarBg initCommonToolBarBg() {
        // Read only by getToolBarLayoutResId, and only when no custom toolbar layout is given.
        return ToolBarView.ToolBarBg.BLUE;
    }

    /**
     * toolbar自定义layoutId
     *
     * @return
     */
    @Override
    public int getCustomToolBarLayoutResId() {
        return 0;
    }

    @Override
    public final int getToolBarLayoutResId() {
        // WHITE selects the white toolbar layout. BLUE and any other value select the blue one.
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
     * 是否包含默认的toolbar
     *
     * @return
     */
    private boolean hasCommonToolBar() {
        return mToolbarView != null;
    }


    /**
     * 初始化自定义toolbar
     */
    private void initCommonToolBar() {
        // Searched across the whole window, so any content path whose layout contains this id gets
        // a working toolbar, including the first two paths of initContentView.
        mToolbarView = findViewById(R.id.toolBarView);
        log("[initToolBar] toolbarView:" + mToolbarView);
        if (!hasCommonToolBar()) return;
        // Toolbar clicks come back to this activity's onClickToolBarView.
        getCommonToolBarView().setToolBarClickListener(this);
        // Shows or hides the left image to match enabledDefaultBack.
        setToolBarViewVisible(enabledDefaultBack(), ToolBarView.ViewType.LEFT_IMAGE);
    }

    @Override
    public ToolBarView setToolBarTitle(CharSequence title) {
        if (hasCommonToolBar()) {
            // Every toolbar setter returns the ToolBarView for chaining, or null when there is no
            // toolbar, so callers that chain must check for null.
            return getCommonToolBarView().setCenterText(title);
        }
        return null;
    }

    protected ToolBarView getCommonToolBarView() {
        return mToolbarView;
    }

    @Override
    public ToolBarView setToolBarBackgroundColor(@ColorRes int color) {
        if (hasCommonToolBar()) {
            return getCommonToolBarView().setToolBarBackgroundColor(color);
        }
        return null;
    }

    protected View getTopToolBar() {
        return mTopBarView;
    }

    @Override
    public ToolBarView setToolBarTitle(@StringRes int id) {
        if (hasCommonToolBar()) {
            return getCommonToolBarView().setCenterText(id);
        }
        return null;
    }


    @Override
    public ToolBarView setToolBarCenterImage(@DrawableRes int drawable) {
        if (hasCommonToolBar()) {
            return getCommonToolBarView().setCenterImage(drawable);
        }
        return null;
    }

    @Override
    public ToolBarView setToolBarLeftImage(@DrawableRes int drawable) {
        if (hasCommonToolBar()) {
            return getCommonToolBarView().setLefImage(drawable);
        }
        return null;
    }

    @Override
    public ToolBarView setToolBarLeftText(@StringRes int id) {
        if (hasCommonToolBar()) {
            return getCommonToolBarView().setLeftText(id);
        }
        return null;
    }

    @Override
    public ToolBarView setToolBarRightImage(@DrawableRes int drawable) {
        if (hasCommonToolBar()) {
            return getCommonToolBarView().setRightImage(drawable);
        }
        return null;
    }

    @Override
    public ToolBarView setToolBarRightText(@StringRes int id) {
        if (hasCommonToolBar()) {
            return getCommonToolBarView().setRightText(id);
        }
        return null;
    }

    public ToolBarView setToolBarRightText(CharSequence text) {
        if (hasCommonToolBar()) {
            return getCommonToolBarView().setRightText(text);
        }
        return null;
    }

    public ToolBarView setToolBarLeftText(CharSequence text) {
        if (hasCommonToolBar()) {
            return getCommonToolBarView().setLeftText(text);
        }
        return null;
    }

    public ToolBarView setToolBarBottomLineVisible(boolean isVisible) {
        if (hasCommonToolBar()) {
            return getCommonToolBarView().showBottomLine(isVisible);
        }
        return null;
    }

    @Override
    public ToolBarView setToolBarViewVisible(boolean isVisible, ToolBarView.ViewType... events) {
        if (hasCommonToolBar()) {
            // Applies one visibility to every listed view type; an empty varargs list is passed
            // through unchanged.
            return getCommonToolBarView().setToolBarViewVisible(isVisible, events);
        }
        return null;
    }

    @Override
    public void onClickToolBarView(View view, ToolBarView.ViewType event) {
        // Only the left image is handled. Other toolbar views are ignored unless a subclass
        // overrides this method.
        switch (event) {
            case LEFT_IMAGE:
                if (enabledDefaultBack()) {
                    onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取从Intent中传过来的参数
     *
     * @param bundle
     */
    protected void getBundleExtras(Bundle bundle) {
    }

    /**
     * 是否开启沉浸式
     *
     * @return
     */
    @Override
    public boolean enabledImmersion() {
        return false;
    }

    private void setImmersionBarTitle() {
        // Does nothing unless immersion is on. It runs after initView, so subclass views already
        // exist when the hooks configure the bar.
        if (!enabledImmersion()) return;
        if (enabledVisibleToolBar()) {
            // Uses the inflated toolbar as the immersion title bar, but only when the toolbar is
            // enabled and was inflated.
            setImmersionBarMarginTopHeight();
        }
        // The deprecated no-argument hook and the newer one are both called, so subclasses
        // overriding either one still run.
        initImmersion();
        initImmersion(mImmersionBar);
    }

    /**
     * 初始化ImmersionBar
     */
    protected void initBaseImmersionBar() {
        if (!enabledImmersion()) return;
        // Created before initView, so subclasses can use getImmersionBar while building their
        // views.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.init();
        }
    }

    /**
     * 获取ImmersionBar 对象
     *
     * @return
     */
    protected ImmersionBar getImmersionBar() {
        return mImmersionBar;
    }

    /**
     * 设置沉浸式状态栏高度
     */
    protected void setImmersionBarMarginTopHeight() {
        setImmersionBarTitleBar(getTopToolBar());
    }


    /**
     * 设置ImmersionBar  TitleBarView
     *
     * @param titleBarView
     */
    protected void setImmersionBarTitleBar(View titleBarView) {
        // All three conditions are needed: a null view is skipped, and the bar exists only when
        // immersion was enabled in onCreate.
        if (titleBarView != null && enabledImmersion() && mImmersionBar != null) {
            mImmersionBar.titleBar(titleBarView);
        }
    }

    /**
     * 设置ImmersionBarMarginTop
     *
     * @param titleBarMarginTop
     */
    protected void setImmersionBarTitleBarMarginTop(View titleBarMarginTop) {
        if (titleBarMarginTop != null && enabledImmersion()) {
            // Uses the static helper, so it works without the bar instance as long as immersion is
            // enabled.
            ImmersionBar.setTitleBarMarginTop(this, titleBarMarginTop);
        }
    }

    /**
     * 解决软键盘与底部输入框冲突问题
     */
    protected void setImmersionBarFitsSystemWindows() {
        if (mImmersionBar != null) {
            // Unlike the setters around it, this one checks only that the bar exists, not
            // enabledImmersion.
            mImmersionBar.fitsSystemWindows(true);
        }
    }

    /**
     * 设置状态栏字体颜色
     *
     * @param flag
     * @param shadowAlpha
     */
    protected void setImmersionStatusBarDarkFont(boolean flag, @FloatRange(from = 0f, to = 1f) float shadowAlpha) {
        if (mImmersionBar != null && enabledImmersion()) {
            // init is called again so that the font change takes effect on the window.
            mImmersionBar.statusBarDarkFont(flag, shadowAlpha).init();
        }
    }

    /**
     * 设置状态栏字体颜色
     *
     * @param flag
     */
    protected void setImmersionStatusBarDarkFont(boolean flag) {
        if (mImmersionBar != null && enabledImmersion()) {
            mImmersionBar.statusBarDarkFont(flag).init();
        }
    }

    /**
     * 该方法已废弃，请使用 initImmersion(ImmersionBar)
     */
    @Override
    @Deprecated
    public void initImmersion() {

    }

    /**
     * 如果要使用沉浸式效果，请重写此方法
     */
    public void initImmersion(ImmersionBar mImmersionBar) {
    }

    /**
     * 在页面 onResume 时，初始化 可见沉浸式
     */
    protected void initImmersionOnVisible(ImmersionBar mImmersionBar) {

    }

    protected void initWhiteToolBarImmersion(ImmersionBar mImmersionBar) {
        // When dark status bar icons are supported, they are used on the white toolbar. Otherwise
        // it falls back to black status and navigation bars.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar.keyboardEnable(true)
                    .statusBarDarkFont(true)
                    .navigationBarWithKitkatEnable(false)
                    .init();
        } else {
            mImmersionBar.keyboardEnable(true)
                    .statusBarColor(R.color.black)
                    .navigationBarColor(R.color.black)
                    .init();
        }
    }

    protected void initGrayToolBarImmersion(ImmersionBar mImmersionBar) {
        // When dark font is supported, the status bar takes the gray color. Otherwise the same
        // black fallback as the white variant is used.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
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

    /**
     * 初始化视图
     *
     * @param rootView
     * @param savedInstanceState
     */
    @Override
    public void initView(View rootView, @Nullable Bundle savedInstanceState) {
    }

    /**
     * 公共组件实例
     */
    private void initBaseCommonComponentView() {
        initCommonComponentView();
    }

    /**
     * 默认的公共组件(请在子类中实现)
     */
    protected void initCommonComponentView() {
    }

    @Override
    public Context getContext() {
        // Returns null until onCreate assigns mActivity.
        return mActivity;
    }

    /*===========================================ToastUtil   ===============================================*/

    /**
     * 短Toast
     *
     * @param msg
     */
    @Override
    public void showToast(CharSequence msg) {
        getViewDelegate().showShortToast(msg);
    }

    /**
     * 弹出Toast消息
     *
     * @param msg
     */
    @Override
    public void showToast(int msg) {
        getViewDelegate().showShortToast(msg);
    }

    public void showToastDebug(String msg) {
        // Shows the toast only when UIConfig.DEBUG is true; otherwise the call does nothing.
        if (UIConfig.DEBUG) {
            showToast(msg);
        }
    }

    public boolean isActivityVisible() {
        return isActivityVisible;
    }

    /*===========================================DialogHelp   ===============================================*/

    @Override
    public void showProgressDialog() {
        // Uses the fixed Chinese loading text as the default message.
        showProgressDialog("加载中...");
    }

    public void showProgressDialog(String msg) {
        // Shown only while the activity is alive and between onResume and onPause. A call from
        // onCreate is also allowed, because isActivityVisible starts true.
        if (!isViewDestroyed() && isActivityVisible()) {
            getViewDelegate().showProgressDialog(msg);
        }
    }

    public void setProgressDialogCancel(boolean cancel, boolean canBack) {
        getViewDelegate().setProgressDialogCanceled(cancel, canBack);
    }

    /**
     * 是否隐藏loadText
     *
     * @param isHide
     */
    public void setProgressDialogHideLoadTextView(boolean isHide) {
        getViewDelegate().setProgressDialogHideLoadTextView(isHide);
    }

    @Override
    public void hideProgressDialog() {
        // Skipped after destruction, which is why onDestroy hides the dialog before setting the
        // destroyed flag.
        if (!isViewDestroyed()) {
            getViewDelegate().hideProgressDialog();
        }
    }

    public TextView getProgressDialogText() {
        return getViewDelegate().getProgressDialogText();
    }


    /*===========================================StatusLayout   ===============================================*/

    /**
     * 构建状态视图
     *
     * @param contentView
     */
    private void buildStatusView(View contentView) {
        log("[buildStatusView]contentView：" + contentView);
        // Must run first: it prepares the builder that is read back directly from mComponentView
        // on the next line. The delegate already exists because getViewDelegate created it.
        getViewDelegate().initStatusLayout(contentView);
        StatusLayoutManager.Builder builder = mComponentView.getStatusLayoutManagerBuilder();

        // Subclasses can change or replace the builder. Whatever they return is the builder that
        // gets built.
        builder = buildCustomStatusLayoutView(builder);

        // The default retry listener is installed only when the subclass set none. It routes to
        // the two statusLayoutRetry overloads.
        if (builder.getOnStatusRetryClickListener() == null) {
            getViewDelegate().setDefaultStatusListener(new OnStatusRetryClickListener() {

                @Override
                public void onClickRetry(View view, StatusLayoutType status) {
                    statusLayoutRetry(view, status);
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
        return builder;
    }

    /**
     * 默认的状态视图重试点击回调
     *
     * @param v
     * @param status
     */
    public void statusLayoutRetry(View v, StatusLayoutType status) {

    }

    @Override
    public void statusLayoutRetry(View v) {

    }

    @Override
    public void showEmptyLayout() {
        getViewDelegate().showEmptyLayout();
    }

    @Override
    public void showLoadingLayout() {
        getViewDelegate().showLoadingLayout();
    }

    @Override
    public void showLoadErrorLayout() {
        getViewDelegate().showLoadErrorLayout();
    }


    public DefaultStatusLayout getDefaultEmptyLayout() {
        return getViewDelegate().getEmptyLayout();
    }

    public DefaultStatusLayout getDefaultLoadErrorLayout() {
        return getViewDelegate().getLoadErrorLayout();
    }

    public DefaultStatusLayout getDefaultNetErrorLayout() {
        return getViewDelegate().getNetErrorLayout();
    }

    @Override
    public void showNetErrorLayout() {
        getViewDelegate().showNetErrorLayout();
    }

    @Override
    @Deprecated
    public void showNetDisconnectLayout() {
        getViewDelegate().showNetDisconnectLayout();
    }

    @Override
    @Deprecated
    public void showSuccessLayout() {
        getViewDelegate().showSuccessLayout();
    }

    @Override
    public void hideStatusLayout() {
        // Hiding the status layout means showing the success state, which reveals the covered
        // content again.
        getViewDelegate().showSuccessLayout();
    }

    @Override
    public void showCustomLayout(@LayoutRes int layoutId, OnStatusCustomClickListener listener, @IdRes int... viewId) {
        getViewDelegate().showCustomLayout(layoutId, listener, viewId);
    }


    /*===========================================FragmentTransaction help  ===============================================*/
    /**
     * 压入一个Fragment
     *
     * @param containerId
     * @param clx
     * @param data
     */

    public void pushFragmentToActivity(@IdRes int containerId, Class<? extends BaseFragment> clx, Object data) {
        try {
            // The false flag pushes without a back stack entry, unlike pushFragmentToBackStack.
            // Either way the new fragment becomes current, and the exit warning is reset.
            mCurrentFragment = FragmentStarter.pushFragmentToBackStack(this, containerId, clx, data, false);
            mCloseWarned = false;
        } catch (Throwable throwable) {
            _catchThrowable(false, throwable);
        }
    }

    public void pushFragmentToActivity(Class<? extends BaseFragment> clx, Object data) {
        pushFragmentToActivity(getFragmentContainerId(), clx, data);
    }

    public void pushFragmentToBackStack(@IdRes int containerId, Class<? extends BaseFragment> clx, Object data) {
        try {
            mCurrentFragment = FragmentStarter.pushFragmentToBackStack(this, containerId, clx, data, true);
            mCloseWarned = false;
        } catch (Throwable throwable) {
            _catchThrowable(false, throwable);
        }
    }

    public void pushFragmentToBackStack(Class<? extends BaseFragment> clx, Object data) {
        pushFragmentToBackStack(getFragmentContainerId(), clx, data);
    }

    /**
     * pop回栈
     *
     * @param data
     */
    public void popTopFragment(Object data) {
        FragmentManager fm = getSupportFragmentManager();
        // Pops synchronously, so the back stack count is already updated when
        // tryToUpdateCurrentAfterPop reads it. The data then goes to the new top fragment.
        fm.popBackStackImmediate();

        //元素出栈后检查cache
        if (tryToUpdateCurrentAfterPop() && mCurrentFragment != null) {
            mCurrentFragment.onBackWithData(data);
        }
    }

    /**
     * Updated by pushes and after pops; it feeds the fragment's processBackPressed during back
     * handling.
     */
    private BaseFragment mCurrentFragment;

    public BaseFragment getCurrentFragment() {
        return mCurrentFragment;
    }

    /**
     * 拓展返回操作，可在Activity里进行处理其他返回事件
     *
     * @return
     */
    protected boolean processBackPressed() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Order of precedence: the activity hook, then the current fragment's hook, then the exit
        // warning or a pop.
        if (processBackPressed()) {
            return;
        }

        boolean enableBackPressed = true;
        if (mCurrentFragment != null) {
            enableBackPressed = (!mCurrentFragment.processBackPressed());
        }
        log(" getBackStackEntryCount  " + getSupportFragmentManager().getBackStackEntryCount() + "   " + enableBackPressed + ";mCurrentFragment:" + mCurrentFragment);
        //返回键被拦截
        if (!enableBackPressed) {
            return;
        }

        // Double-press exit applies only at the task root with at most one back stack entry. For
        // example, the first press shows the toast and sets the flag, and a second press within
        // 1500 ms exits.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1 && isTaskRoot()) {
            String closeWarningHint = "再按一次退出程序";
            if (!mCloseWarned && !TextUtils.isEmpty(closeWarningHint)) {
                //弹出提示，可以有多种方式
                closeToast = Toast.makeText(getApplicationContext(), closeWarningHint, Toast.LENGTH_SHORT);
                closeToast.show();
                mCloseWarned = true;
                // 延迟发送任务
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCloseWarned = false;
                    }
                }, 1500);
            } else {
                // On the confirming press the warning toast is canceled, onBackExitApp runs, and
                // doReturnBack finishes the activity because the count is at most one.
                if (closeToast != null) closeToast.cancel();
                onBackExitApp();
                doReturnBack();
            }
        } else {
            // Any back press that does not take the exit path resets the warning, so an earlier
            // warning cannot count toward exiting later.
            mCloseWarned = false;
            doReturnBack();
        }
    }


    protected void onBackExitApp() {

    }

    private void doReturnBack() {
        // With one entry or none, the activity finishes instead of popping its last fragment and
        // leaving an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStackImmediate();
            //元素出栈后检查cache
            if (tryToUpdateCurrentAfterPop() && mCurrentFragment != null) {
                mCurrentFragment.onBackWithData(null);
            }
        }
    }

    private boolean tryToUpdateCurrentAfterPop() {
        FragmentManager fm = getSupportFragmentManager();

        int cnt = fm.getBackStackEntryCount();
        // Reads the new top entry. For example, after a pop from 3 entries to 2, index 1 is read,
        // and its name is used as the fragment tag to find it.
        if (cnt > 0) {
            FragmentManager.BackStackEntry bse = fm.getBackStackEntryAt(cnt - 1);
            String name = bse.getName();

            Fragment fragment = fm.findFragmentByTag(name);
            if (fragment != null && (fragment instanceof BaseFragment)) {
                mCurrentFragment = (BaseFragment) fragment;
            }
            // Returns true whenever any entry remains, even if no BaseFragment matched the tag; in
            // that case mCurrentFragment keeps its previous value.
            return true;
        }
        return false;
    }

    /*===========================================ActivityIntent help   ===============================================*/

    @Override
    public void startActivity(Class cls) {
        ActivityStarter.where(this, cls).start();
    }


    @Override
    public void startActivity(Class cls, Bundle bundle) {
        ActivityStarter.where(this, cls).putBundle(bundle).start();
    }

    @Override
    public void startActivity(Class cls, Bundle bundle, int requestCode) {
        // The bundle is attached before the activity is started for a result with the given
        // request code.
        ActivityStarter.where(this, cls).putBundle(bundle).startForResult(requestCode);
    }

    @Override
    public void startActivity(Class cls, int requestCode) {
        ActivityStarter.where(this, cls).startForResult(requestCode);
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    /**
     * 权限分配
     *
     * @param callback
     * @param permissions
     */
    public void requestPermission(PermissionUtil.SimpleCallback callback, String... permissions) {
        getViewDelegate().requestPermission(callback, permissions);
    }

    /**
     * 对资源图片进行释放
     *
     * @param view
     */
    protected void unbindDrawables(View view) {
        // Walks the tree depth first. It clears background callbacks and ImageView drawables,
        // recurses into every ViewGroup except AdapterView, and removes children except from
        // spinners, list views and RecyclerView, whose children their adapters manage.
        if (view == null) {
            return;
        }
        try {
            if (view.getBackground() != null) {
                view.getBackground().setCallback(null);
            }
            if (view instanceof ImageView) {
                ImageView imageView = ((ImageView) view);
                imageView.setImageDrawable(null);
                //释放ImageView所占内存
            } else if (view instanceof ViewGroup
                    && !(view instanceof AdapterView)) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    unbindDrawables(((ViewGroup) view).getChildAt(i));
                }
                if (!(view instanceof AbsSpinner)
                        && !(view instanceof AbsListView)
                        && !(view instanceof RecyclerView)) {
                    ((ViewGroup) view).removeAllViews();
                }
            }
        } catch (Throwable throwable) {
            _catchThrowable(false, throwable);
        }

    }


    @Override
    public void runThread(Runnable runnable) {
        // Starts a new unpooled thread on every call, and nothing here keeps track of it.
        new Thread(runnable).start();
    }

    @Override
    public void runUiThreadOnActivity(final Runnable runnable) {
        // Skipped when the activity is finishing, or when getContext is still null because
        // onCreate has not assigned it yet.
        if (getContext() != null && !((Activity) getContext()).isFinishing()) {
            runOnUiThread(runnable);
        }
    }

    protected void log(String msg) {
        LogUtil.i(TAG, msg);
    }

    private void _catchThrowable(boolean onCreate, Throwable throwable) {
        // The subclass hook runs first. Debug builds then rethrow the throwable wrapped, while
        // other builds hand it to UIBaseUtil and carry on.
        catchThrowable(onCreate, throwable);
        if (UIConfig.DEBUG) {
            throw new SzyUiBaseCatchException(throwable);
        } else {
            UIBaseUtil.throwable(throwable);
        }
    }

    /**
     * The flag is true only for failures in onCreate; onDestroy, fragment pushes and
     * unbindDrawables pass false.
     */
    protected void catchThrowable(boolean isUiThrowable, Throwable throwable) {

    }
}
