/*
 * Static helpers that resolve strings, colors and drawables against the application stored by
 * UIBaseUtil.init, with ContextCompat handling platform differences for colors and drawables. The
 * typeface helpers return Typeface.DEFAULT whatever context is passed. Before init, getApp is
 * null, so every resource lookup here needs init to have run first.
 */
package com.talrarel.ui.uibase.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

public class UIBaseCompat {

    public static Typeface getCustomTypeFace(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface getCustomTypeFace() {
        return getCustomTypeFace(UIBaseUtil.getApp());
    }

    public static String getString(@StringRes int resid) {
        return UIBaseUtil.getApp().getString(resid);
    }

    public static int getColor(@ColorRes int color) {
        return ContextCompat.getColor(UIBaseUtil.getApp(), color);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(UIBaseUtil.getApp(), id);
    }

    private static Typeface mTypeface;
}
