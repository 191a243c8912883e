/*
 * Configures the window's status and navigation bars for one activity. Builder-style setters only
 * store values; init() turns them into window flags, bar colours, the content root's
 * fitsSystemWindows and an enlarged title bar, and destroy() drops the activity references
 * afterwards. The tag TITLE_BAR_TAG, shared by init() and setTitleBarMarginTop, marks a view that
 * has already been moved down so it is not moved twice.
 */
package com.talrarel.ui.uibase.view.immersion;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.FloatRange;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.talrarel.ui.uibase.R;

/**
 * Immersive status and navigation bars of one activity (or of a fragment's host activity): the
 * content is laid out under a coloured status bar, and a title bar view is padded down by the
 * status bar height. Setters are collected and applied by init().
 */
public class ImmersionBar {
    private static final int TITLE_BAR_TAG = R.id.uibase_immersion_title_bar;

    private Activity mActivity;
    private Window mWindow;
    private int mStatusBarColor = Color.TRANSPARENT;
    private int mNavigationBarColor = Color.BLACK;
    private boolean mDarkFont;
    private float mDarkFontAlpha;
    private boolean mNavigationBarEnable = true;
    private boolean mFitsSystemWindows;
    private boolean mKeyboardEnable;
    private View mTitleBar;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
        mWindow = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * A fragment page sets the bars of the activity it is shown in.
     */
    public static ImmersionBar with(Activity activity, Fragment fragment) {
        return new ImmersionBar(activity);
    }

    /**
     * Dark status bar icons exist from Android 6.0 on.
     */
    public static boolean isSupportStatusBarDarkFont() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the platform's own dimension by name; where the lookup finds none, the height is 0
        // and callers shift nothing.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Moves each view down by the status bar height through its top margin, once per view.
     */
    public static void setTitleBarMarginTop(Activity activity, View... views) {
        int height = getStatusBarHeight(activity);
        for (View view : views) {
            // The tag is set whatever the params type, so a later call skips the view either way.
            if (view.getTag(TITLE_BAR_TAG) != null) continue;
            view.setTag(TITLE_BAR_TAG, true);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin += height;
                view.setLayoutParams(params);
            }
        }
    }

    public ImmersionBar titleBar(View view) {
        mTitleBar = view;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /**
     * Where dark icons are not supported, the status bar colour is darkened by the given alpha
     * instead, so light icons stay readable.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, @FloatRange(from = 0f, to = 1f) float alpha) {
        mDarkFont = isDarkFont;
        mDarkFontAlpha = alpha;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        mNavigationBarEnable = enable;
        return this;
    }

    public ImmersionBar statusBarColor(@ColorRes int color) {
        // The colour resource is resolved at once against the activity, so these setters take
        // resource ids, not colour values.
        mStatusBarColor = ContextCompat.getColor(mActivity, color);
        return this;
    }

    public ImmersionBar navigationBarColor(@ColorRes int color) {
        mNavigationBarColor = ContextCompat.getColor(mActivity, color);
        return this;
    }

    public void init() {
        if (mWindow == null) return;
        // These flags let the content draw under the status bar while keeping insets stable.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int statusColor = mStatusBarColor;
        if (mDarkFont) {
            if (isSupportStatusBarDarkFont()) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Below Android 6.0 the colour is blended toward black: white with alpha 0.2
                // becomes about 0xFFCCCCCC.
                statusColor = ColorUtils.blendARGB(mStatusBarColor, Color.BLACK, mDarkFontAlpha);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the translucent flag is cleared and bar-background drawing is
            // enabled, which setStatusBarColor needs to take effect.
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            mWindow.setStatusBarColor(statusColor);
            if (mNavigationBarEnable) {
                mWindow.setNavigationBarColor(mNavigationBarColor);
            }
        } else {
            // Before Lollipop only a translucent status bar is requested; the computed colours are
            // not applied.
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mWindow.getDecorView().setSystemUiVisibility(flags);
        if (mKeyboardEnable) {
            mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        ViewGroup content = mWindow.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            // Only the first child of the content frame gets the fitsSystemWindows value.
            content.getChildAt(0).setFitsSystemWindows(mFitsSystemWindows);
        }
        // Guarded by the same tag, so repeated init() calls pad the title bar only once.
        if (mTitleBar != null && mTitleBar.getTag(TITLE_BAR_TAG) == null) {
            mTitleBar.setTag(TITLE_BAR_TAG, true);
            int height = getStatusBarHeight(mActivity);
            ViewGroup.LayoutParams params = mTitleBar.getLayoutParams();
            // A fixed height grows by the status bar height so the added top padding does not
            // squeeze the content, e.g. 144px plus 72px gives 216px; wrap or match heights are
            // negative constants and are left as they are.
            if (params != null && params.height > 0) {
                params.height += height;
                mTitleBar.setLayoutParams(params);
            }
            mTitleBar.setPadding(mTitleBar.getPaddingLeft(), mTitleBar.getPaddingTop() + height,
                    mTitleBar.getPaddingRight(), mTitleBar.getPaddingBottom());
        }
    }

    /**
     * After this, init() returns at once because the window is null.
     */
    public void destroy() {
        mActivity = null;
        mWindow = null;
        mTitleBar = null;
    }
}
