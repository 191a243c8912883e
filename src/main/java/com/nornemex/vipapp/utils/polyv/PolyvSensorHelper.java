/*
 * Rotates an activity between portrait and landscape as the device is physically turned, but only
 * when the caller has enabled rotation through toggle. An OrientationEventListener reports the
 * tilt in degrees, and the helper reacts only near upright (0 or 180) or near sideways (90 or
 * 270). The isLandscape flag both gates and records which switch comes next. Callers start and
 * stop sensing with enable and disable.
 */
package com.nornemex.vipapp.utils.polyv;

import android.app.Activity;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

public class PolyvSensorHelper {
    private OrientationEventListener eventListener;
    private boolean switchFlag; // 设置保存用户是否打开屏幕旋转开关
    private boolean isLandscape; // 设置保存是否是横向播放

    public PolyvSensorHelper(Activity activity) {
        // A weak reference, so the listener does not keep the activity alive; once it is gone,
        // readings are ignored.
        final WeakReference<Activity> wr_activity = new WeakReference<Activity>(activity);
        eventListener = new OrientationEventListener(
                activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                Activity currentActivity = wr_activity.get();
                if (currentActivity != null) {
                    boolean isPortrait = PolyvScreenUtils.isPortrait(currentActivity);
                    // This branch handles readings within ten degrees of upright or upside down,
                    // such as 5, 355 or 180; the -1 unknown reading is excluded.
                    if ((rotation > -1 && rotation <= 10) || rotation >= 350 || (rotation <= 190 && rotation >= 170)) {
                        if (!isPortrait && switchFlag && !isLandscape) {
                            PolyvScreenUtils.setPortrait(currentActivity);
                        }
                        // Flipping to true here, when the screen is already portrait, arms the
                        // sideways branch so that a later tilt to about 90 or 270 can switch to
                        // landscape.
                        if (isPortrait && !isLandscape) {
                            isLandscape = !isLandscape;
                        }
                    } else if ((rotation <= 100 && rotation >= 80) || (rotation <= 280 && rotation >= 260)) {
                        if (isPortrait && switchFlag && isLandscape) {
                            PolyvScreenUtils.setLandscape(currentActivity);
                        }
                        if (!isPortrait && isLandscape) {
                            isLandscape = !isLandscape;
                        }
                    }
                }
            }
        };
    }


    public void enable() {
        eventListener.enable();
    }


    public void disable() {
        eventListener.disable();
    }

    /**
     * 传递手机方向旋转状态与用户设置的旋转状态给PolyvSensorHelper
     *
     * @param switchFlag 用户设置的旋转状态
     * @param isLandscape 手机方向旋转状态
     */
    public void toggle(boolean switchFlag, boolean isLandscape) {
        this.switchFlag = switchFlag;
        this.isLandscape = isLandscape;
    }
}
