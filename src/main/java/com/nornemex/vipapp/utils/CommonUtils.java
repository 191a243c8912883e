/*
 * Two UI helpers: a short toast, and turning off the shift mode of a bottom navigation bar by
 * setting a private field of its menu view through reflection, then clearing each item's shifting
 * flag.
 */
package com.nornemex.vipapp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * 通用工具
 */
public class CommonUtils {

    public static void showMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows every item of the bar with its label, instead of shifting them when there are more than
     * three.
     */
    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view) {
        // Takes the bar's first child to be its menu view; a failing cast is not caught.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            // The private field is looked up by name; if it is absent the exception is logged and
            // the bar keeps shifting.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShiftingMode(false);
                // Setting the checked state again makes each item redraw in the non-shifting look.
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LogUtil.e("disableShiftMode", e.getMessage());
        }
    }
}
