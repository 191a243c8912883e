/*
 * Static helpers for the player screens: they read the current orientation from the resource
 * configuration, request a fixed orientation, and show or hide the status bar through window
 * flags, while reSetStatusBar matches the bar to the orientation.
 */
package com.nornemex.vipapp.utils.polyv;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;

/**
 * Orientation and status bar of the player screens.
 */
public class PolyvScreenUtils {

    public static boolean isLandscape(Context context) {
        // Both checks are false when the configuration's orientation is undefined.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static void setLandscape(Activity activity) {
        // A requested orientation holds until another one is requested, so turning the device does
        // not rotate the screen.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void setPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void hideStatusBar(Activity activity) {
        // FLAG_FULLSCREEN hides the status bar only.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The status bar as the orientation wants it: hidden in landscape, shown in portrait.
     */
    public static void reSetStatusBar(Activity activity) {
        // Reads the current configuration, not the orientation last requested.
        if (isLandscape(activity)) {
            hideStatusBar(activity);
        } else {
            setDecorVisible(activity);
        }
    }

    /**
     * Shows the status and navigation bars again.
     */
    public static void setDecorVisible(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Replaces every system UI flag on the decor view, dropping any flag set elsewhere, such
        // as a light status bar.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
