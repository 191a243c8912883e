/*
 * Dagger factory that builds a new SQLiteHelperImpl on each get(); one shared, stateless factory
 * instance is handed out by create().
 */
package com.nornemex.vipapp.core.sqlite;

import dagger.internal.Factory;

public final class SQLiteHelperImpl_Factory implements Factory<SQLiteHelperImpl> {
    @Override
    public SQLiteHelperImpl get() {
        return new SQLiteHelperImpl();
    }

    private static final SQLiteHelperImpl_Factory INSTANCE = new SQLiteHelperImpl_Factory();

    public static Factory<SQLiteHelperImpl> create() {
        return INSTANCE;
    }

}
