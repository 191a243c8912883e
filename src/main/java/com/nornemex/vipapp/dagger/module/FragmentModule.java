/*
 * Exposes the host Activity of the fragment it was built with, for fragment-scoped injection, and
 * accepts either a support-library Fragment or a platform DialogFragment.
 */
package com.nornemex.vipapp.dagger.module;

import android.app.Activity;
import android.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.nornemex.vipapp.dagger.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {

    private Fragment fragment = null;
    private DialogFragment dialogFragment = null;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    public FragmentModule(DialogFragment fragment) {
        this.dialogFragment = fragment;
    }

    @FragmentScope
    @Provides
    public Activity provideActivity() {
        // Each constructor sets only one of the two fields, so a null fragment means the
        // DialogFragment path applies.
        if (fragment == null) {
            return dialogFragment.getActivity();
        } else {
            return fragment.getActivity();
        }
    }
}
