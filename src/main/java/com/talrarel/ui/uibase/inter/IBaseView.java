/*
 * Base view contract extended by both the activity and fragment view contracts. Each page supplies
 * its layout resource ids and setup steps, configures its toolbar, and switches a status layout
 * between loading, empty, error, network and custom states. The toolbar setters return the
 * ToolBarView, so calls can be chained. Toasts, a progress dialog and thread helpers complete what
 * a page exposes.
 */
package com.talrarel.ui.uibase.inter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;

import com.talrarel.ui.uibase.widget.ToolBarView;
import com.talrarel.ui.uibase.widget.statusLayout.OnStatusCustomClickListener;
import com.talrarel.ui.uibase.widget.statusLayout.StatusLayoutManager;

/**
 * <p>描述：Ui基类</p>
 */
public interface IBaseView extends IView {

    /**
     * Hook that receives the status layout builder and returns the builder to use, so a page can
     * adjust its status views before they are built.
     */
    StatusLayoutManager.Builder buildCustomStatusLayoutView(StatusLayoutManager.Builder builder);

    /**
     * Layout resource for a page-specific toolbar, kept apart from the standard one given by
     * getToolBarLayoutResId.
     */
    @LayoutRes
    int getCustomToolBarLayoutResId();

    @LayoutRes
    int getToolBarLayoutResId();

    View getRootView();

    /**
     * Picks the background style for the common toolbar.
     */
    ToolBarView.ToolBarBg initCommonToolBarBg();

    Context getContext();

    Resources getResources();

    void initData();

    /**
     * The saved state is null when the page starts fresh rather than being restored.
     */
    void initView(View view, @Nullable Bundle savedInstanceState);

    void initImmersion();

    void onBackPressed();

    /**
     * Gives the page's class name as a string; getClassNameWithParam takes one extra argument for
     * its variant.
     */
    String buildClassName();

    String getClassNameWithParam(Object param);

    /**
     * runThread takes work to run on a thread, and runUiThreadOnActivity takes work to run on the
     * UI thread through the activity.
     */
    void runThread(Runnable runnable);

    void runUiThreadOnActivity(Runnable runnable);

    /**
     * Feature switches a page overrides to turn on or off the toolbar, immersive mode, default
     * back handling and page auto counting.
     */
    boolean enabledVisibleToolBar();

    boolean enabledImmersion();

    boolean enabledDefaultBack();

    boolean enabledPageAutoCount();
    ToolBarView setToolBarTitle(@StringRes int titleResId);

    ToolBarView setToolBarTitle(CharSequence title);

    /**
     * The same visibility applies to every toolbar part listed in viewTypes.
     */
    ToolBarView setToolBarViewVisible(boolean visible , ToolBarView.ViewType... viewTypes);

    ToolBarView setToolBarLeftText(@StringRes int leftTextResId);

    ToolBarView setToolBarRightText(@StringRes int rightTextResId);

    ToolBarView setToolBarLeftImage( @DrawableRes int leftDrawable);

    ToolBarView setToolBarCenterImage( @DrawableRes int centerDrawable);

    ToolBarView setToolBarRightImage( @DrawableRes int rightDrawable);

    ToolBarView setToolBarBackgroundColor(@ColorRes int colorId);

    /**
     * Id of the view that the status layout should cover.
     */
    @IdRes
    int getCoverStatusLayoutResId();

    /**
     * 使用提供的成功布局
     */
    @Deprecated
    void showSuccessLayout();

    /**
     * 显示空数据布局
     */
    void showEmptyLayout();

    /**
     * 显示加载错误布局
     */
    void showLoadErrorLayout();

    /**
     * 显示网络不可用布局
     */
    void showNetDisconnectLayout();

    /**
     * 显示网络错误布局
     */
    void showNetErrorLayout();

    /**
     * 显示加载布局
     */
    void showLoadingLayout();

    /**
     * 自定义布局和重试按钮点击事件
     *
     * @param customLayout 自定义布局，需使用xml属性重写statusLayoutManager中的属性
     * @param listener     事件，可为空
     * @param onClickIds   触发事件的重试按钮资源id
     */
    void showCustomLayout(@LayoutRes int customLayout, OnStatusCustomClickListener listener, @IdRes int... onClickIds);

    /**
     * Receives the retry view that was clicked in a status layout.
     */
    void statusLayoutRetry(View retryView);

    void hideStatusLayout();



    void showToast(CharSequence message);

    void showToast(@StringRes int string);

    void showProgressDialog();

    void hideProgressDialog();
}
