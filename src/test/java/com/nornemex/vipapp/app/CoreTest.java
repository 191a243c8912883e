/*
 * Checks parts of the app's core that ShopApp wires together, with no server involved. It covers
 * that the component hands out one DataManager and the app as its context, and that a saved user
 * and token can be read field by field and cleared. It also checks that the search history keeps
 * one entry per key, newest first, up to a limit, and that setArrayMap(true, ...) starts a new
 * parameter map while false adds to the current one. Each test fetches the DataManager from the
 * component through the dataManager helper.
 */
package com.nornemex.vipapp.app;

import com.google.gson.Gson;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.core.bean.sqlite.SearchBean;
import com.nornemex.vipapp.core.bean.user.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The app's core as ShopApp joins it: the Dagger graph, the stored user and the search history.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    private DataManager dataManager() {
        return ShopApp.getAppComponent().getDataManager();
    }

    @Test
    public void appGraphHandsOutOneDataManager() {
        DataManager dataManager = dataManager();
        // A second lookup returning the same instance shows the graph holds one DataManager for
        // the app.
        assertSame(dataManager, ShopApp.getAppComponent().getDataManager());
        assertSame(ShopApp.getInstance(), ShopApp.getAppComponent().getContext());
    }

    @Test
    public void userAndTokenAreSavedReadAndCleared() {
        DataManager dataManager = dataManager();
        // Only id, userName and nickName are set, so the other fields stay unset.
        UserBean user = new Gson().fromJson("{\"id\":7,\"userName\":\"13800000000\",\"nickName\":\"Ann\"}", UserBean.class);
        dataManager.saveUser(user);
        dataManager.saveToken("t-1");

        // getUserInfo answers strings: the int id 7 reads back as "7", and both an unset field and
        // an unknown name give "".
        assertEquals("7", dataManager.getUserInfo("id"));
        assertEquals("Ann", dataManager.getUserInfo("nickName"));
        assertEquals("", dataManager.getUserInfo("email"));
        assertEquals("", dataManager.getUserInfo("noSuchField"));
        assertEquals("t-1", dataManager.getToken());

        // One call clears both the stored user and the token.
        dataManager.clearUserData();
        assertEquals("", dataManager.getUserInfo("id"));
        assertEquals("", dataManager.getToken());
    }

    @Test
    public void searchHistoryIsUpdatedListedNewestFirstAndCleared() {
        DataManager dataManager = dataManager();
        // The createTime values decide the order. Inserting "math" again with time 4 replaces its
        // earlier entry rather than adding a second one.
        dataManager.insertSearch(search("math", 1));
        dataManager.insertSearch(search("english", 2));
        dataManager.insertSearch(search("politics", 3));
        // Searching a key again moves it to the front instead of adding it twice.
        dataManager.insertSearch(search("math", 4));

        // Trace: math=4, politics=3, english=2, newest first, gives math, politics, english. A
        // limit of 2 cuts english.
        assertEquals(keys(dataManager.querySearch(10)), Arrays.asList("math", "politics", "english"));
        assertEquals(keys(dataManager.querySearch(2)), Arrays.asList("math", "politics"));

        dataManager.delSearch();
        assertTrue(dataManager.querySearch(10).isEmpty());
    }

    @Test
    public void eachRequestGetsItsOwnParameters() {
        ShopApp app = ShopApp.getInstance();
        // A null value leaves its key out of the map altogether.
        app.setArrayMap(true, "token", "t", "userId", null);
        Object first = app.getArrayMap();
        assertFalse(app.getArrayMap().containsKey("userId"));
        // false adds to the current map, so token and page now sit together.
        app.setArrayMap(false, "page", 2);
        assertEquals(2, app.getArrayMap().get("page"));

        // true starts a new map. The earlier map object keeps its contents, so a request still
        // holding it is not changed by later calls.
        app.setArrayMap(true, "mobile", "1");
        assertNotSame(first, app.getArrayMap());
        assertEquals("t", ((android.util.ArrayMap<?, ?>) first).get("token"));
        assertFalse(app.getArrayMap().containsKey("token"));
    }

    private static SearchBean search(String key, long time) {
        SearchBean bean = new SearchBean();
        bean.setKey(key);
        bean.setCreateTime(time);
        return bean;
    }

    /**
     * Reduces a history list to its keys in order, so the asserts compare the sequence alone.
     */
    private static List<String> keys(List<SearchBean> beans) {
        List<String> keys = new ArrayList<>();
        for (SearchBean bean : beans) {
            keys.add(bean.getKey());
        }
        return keys;
    }
}
