/*
 * Dagger module that hands the activity given at construction to activity-scoped injection,
 * returning that same object each time.
 */
package com.nornemex.vipapp.dagger.module;

import android.app.Activity;

import com.nornemex.vipapp.dagger.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    Activity provideActivity() {
        return mActivity;
    }
}
