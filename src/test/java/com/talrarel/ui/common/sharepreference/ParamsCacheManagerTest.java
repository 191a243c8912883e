/*
 * Checks that ParamsCacheManager stores ints, strings and lists under a named store, so that a
 * second manager built with the same name reads them back. It also checks that the version
 * listener fires only when the version code given for that store changes. Core.init must run
 * before any manager is built, which is why setUp passes it the Robolectric application.
 */
package com.talrarel.ui.common.sharepreference;

import android.app.Application;

import com.talrarel.ui.common.Core;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParamsCacheManagerTest {

    @Before
    public void setUp() {
        Core.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedValuesAndListsAreReadBack() {
        ParamsCacheManager cache = new ParamsCacheManager.Builder().spName("test_sp").build();
        cache.saveSPParam("count", 42);
        cache.saveSPParam("name", "Ann");
        cache.saveSPParam("tags", Arrays.asList("a", "b"));

        // A second manager built over the same store name shows that the values are found by that
        // name and are not held only by the instance that saved them.
        ParamsCacheManager reopened = new ParamsCacheManager.Builder().spName("test_sp").build();
        assertEquals(Integer.valueOf(42), reopened.getSPParam("count", Integer.class, 0));
        assertEquals("Ann", reopened.getSPParam("name", String.class, ""));
        assertEquals(Arrays.asList("a", "b"), reopened.getSPAndMemoryParamArrayList("tags", String.class));
    }

    @Test
    public void versionChangeIsReportedOnce() {
        final List<String> updates = new ArrayList<>();
        ParamsCacheManager.OnVersionChangedListener listener = new ParamsCacheManager.OnVersionChangedListener() {
            @Override
            public void onUpdate(int currVersionCode, int newVersionCode) {
                updates.add(currVersionCode + ">" + newVersionCode);
            }
        };
        // Trace: the first build with code 3 reports "0>3", with 0 standing for no stored code.
        // The repeated code 3 reports nothing. Code 4 then reports "3>4" against the code stored
        // by the earlier build.
        new ParamsCacheManager.Builder().spNameAndCode("test_version", 3, listener).build();
        new ParamsCacheManager.Builder().spNameAndCode("test_version", 3, listener).build();
        new ParamsCacheManager.Builder().spNameAndCode("test_version", 4, listener).build();
        assertEquals(Arrays.asList("0>3", "3>4"), updates);
    }
}
