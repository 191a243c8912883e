package com.nornemex.vipapp.component;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's screens in the order they were opened, so that they can be closed together or
 * from the top.
 */
public class ActivityController {

    private static final ActivityController INSTANCE = new ActivityController();
    /**
     * Kept in opening order; the last element is the screen opened last.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityController getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Does nothing when the screen is not in the list.
        mActivities.remove(activity);
    }

    /**
     * Finishes the screen opened last.
     */
    public void removeTopActivity() {
        if (!mActivities.isEmpty()) {
            // The screen is taken off the list first, so its later removeActivity finds nothing to
            // remove.
            mActivities.remove(mActivities.size() - 1).finish();
        }
    }

    public void removeAllActivity() {
        // Walks a copy, so the list may change while the screens are being finished.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }
}
