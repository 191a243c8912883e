/*
 * Dagger Factory for PreferenceHelperImpl: create() hands out one shared factory, and each get()
 * call builds a new PreferenceHelperImpl, so nothing is cached here.
 */
package com.nornemex.vipapp.core.prefs;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class PreferenceHelperImpl_Factory implements Factory<PreferenceHelperImpl> {
    private static final PreferenceHelperImpl_Factory INSTANCE = new PreferenceHelperImpl_Factory();

    @Override
    public PreferenceHelperImpl get() {
        return new PreferenceHelperImpl();
    }

    public static Factory<PreferenceHelperImpl> create() {
        return INSTANCE;
    }

}
