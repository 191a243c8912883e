/*
 * Robolectric tests that drive MainActivity against the server that TestServer.start() brings up
 * before each test, and check what its screens show. Each test builds the activity, then acts by
 * tapping views or posting RxBus events. It then waits with await for asynchronous answers and
 * asserts on view text, adapter counts, started intents and stored data. The helpers search,
 * openSearch and assertSearched chain together to run one search through the search dialog, and
 * history reads the saved keys back. Both shown and dialog flush pending fragment transactions
 * before they query the fragment manager, so commits caused by a tap are seen.
 */
package com.nornemex.vipapp.mvp.ui.main;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.TestServer;
import com.nornemex.vipapp.app.HtmlParams;
import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.component.RxBus;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.core.bean.sqlite.SearchBean;
import com.nornemex.vipapp.event.MainTurnEvent;
import com.nornemex.vipapp.event.RefreshEvent;
import com.nornemex.vipapp.mvp.ui.login.LoginActivity;
import com.nornemex.vipapp.mvp.ui.web.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.nornemex.vipapp.Screens.courseTab;
import static com.nornemex.vipapp.Screens.errorsAfterPosting;
import static com.nornemex.vipapp.Screens.row;
import static com.nornemex.vipapp.Screens.tap;
import static com.nornemex.vipapp.Screens.text;
import static com.nornemex.vipapp.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen as the app starts it, against the stand-in server: its tabs, the login gate, the
 * category drawer, the search history, the course list and the user centre.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * App-wide DataManager, also used by the activity under test; tests use it to clear and read
     * the search history and to overwrite the stored user.
     */
    private DataManager mDataManager;

    @Before
    public void setUp() throws Exception {
        // Runs before any activity is built, so the activity's first requests already have a
        // server to answer them.
        TestServer.start();
        mDataManager = ShopApp.getAppComponent().getDataManager();
    }

    @Test
    public void opensOnHomeAndAsksAGuestToLogInForTheOtherTabs() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        BottomNavigationView menu = main.findViewById(R.id.main_normal_menu);
        assertTrue(shown(main, NormalHomeFragment.class));
        // With no user logged in the token is empty, so the admin web view loads the host followed
        // by an empty token parameter.
        assertEquals(HtmlParams.HOST + "?token=", shadowOf((android.webkit.WebView) main.findViewById(R.id.admin_web)).getLastLoadedUrl());

        // Both guarded tabs are tried on the same activity. The nav2 pass only dismisses the
        // dialog so the loop can go on, while the nav4 pass taps confirm, which leads to the login
        // screen.
        for (int tab : new int[]{R.id.action_normal_nav2, R.id.action_normal_nav4}) {
            menu.setSelectedItemId(tab);
            DialogFragment dialog = dialog(main, "login_dialog");
            assertEquals("请先登录账号", text(dialog.getView(), R.id.choose_tv_msg));
            assertEquals(View.GONE, dialog.getView().findViewById(R.id.choose_btn_cancel).getVisibility());
            // The selection falls back to the home item, so no guarded fragment is ever shown to a
            // guest.
            assertEquals(R.id.action_normal_nav1, menu.getSelectedItemId());
            assertTrue(shown(main, NormalHomeFragment.class));
            if (tab == R.id.action_normal_nav4) {
                tap(dialog.getView(), R.id.choose_btn_confirm);
            } else {
                dialog.dismissAllowingStateLoss();
            }
        }
        // Only the confirm tap in the last pass starts an activity, so the next started one must
        // be login, and the main screen finishes itself.
        Intent next = shadowOf(ShopApp.getInstance()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theCategoryDrawerListsTheServersMenuAndOpensACategory() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView rows = main.findViewById(R.id.home_rv_menu);
        // Waiting for the two top-level rows makes sure the menu answer has arrived before the
        // drawer is opened and read.
        await(() -> rows.getAdapter().getItemCount() == 2);
        tap(main, R.id.fg_home_menu);
        assertEquals("考研数学", text(row(rows, 0), R.id.home_menu_lv0_title));

        // Tapping a level-0 row expands it in place: the count goes from 2 to 4, with its two
        // children at positions 1 and 2.
        tap(row(rows, 0));
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("高等数学", text(row(rows, 1), R.id.home_menu_lv1_content));
        tap(row(rows, 1));
        Intent web = shadowOf(ShopApp.getInstance()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The category page is opened in WebActivity through the app_url extra, built as the host
        // plus the path from the menu data.
        assertEquals(HtmlParams.HOST + "web/category/math-advanced", web.getStringExtra("app_url"));

        // A second tap on the same row collapses it back to the two top-level rows.
        tap(row(rows, 0));
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void aSearchKeepsItsKeyInTheHistory() {
        // Clears the stored history first, because the database can keep keys from an earlier
        // test.
        mDataManager.delSearch();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        search(main, "数学");
        search(main, "英语");
        // History is newest first: searching "数学" and then "英语" stores them as "英语", "数学".
        await(() -> history().equals(Arrays.asList("英语", "数学")));

        // A tapped tag searches again, and moves to the front.
        View dialog = openSearch(main);
        await(() -> ((ViewGroup) dialog.findViewById(R.id.search_fl_container)).getChildCount() == 2);
        // Child 1 is the older key; tapping it searches again and must move it to the front.
        TextView tag = (TextView) ((ViewGroup) dialog.findViewById(R.id.search_fl_container)).getChildAt(1);
        assertEquals("数学", tag.getText().toString());
        tap(tag);
        assertSearched("数学");
        await(() -> history().equals(Arrays.asList("数学", "英语")));

        // An empty key is refused.
        View again = openSearch(main);
        // The search field is empty here, so the search is refused with a toast and no activity is
        // started.
        tap(again, R.id.search_btn_right);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ShopApp.getInstance()).getNextStartedActivity());

        // Delete empties the tag container at once, while the stored history is cleared
        // asynchronously, hence the await that follows.
        tap(again, R.id.search_btn_del);
        assertEquals(0, ((ViewGroup) again.findViewById(R.id.search_fl_container)).getChildCount());
        await(() -> history().isEmpty());
    }

    @Test
    public void theCourseTabListsTheUsersCoursesPageByPage() {
        // Logs in as a user whose courses the server returns over more than one page, with two
        // rows on the first.
        TestServer.logIn("13800000003", "333333");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView rows = courseTab(main);
        assertTrue(shown(main, NormalCourseFragment.class));
        await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("政治冲刺班", text(row(rows, 0), R.id.normal_course_tv_name));

        // Pulling past the end of a full page loads the next one.
        SmartRefreshLayout refresh = main.findViewById(R.id.normal_course_srl);
        // A nested scroll with dy 50 at the end of the list acts as a pull past the end, which
        // makes the refresh layout load more; the third row then comes from the next page.
        refresh.onNestedScroll(rows, 0, 0, 0, 50);
        await(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("高等数学全程班", text(row(rows, 2), R.id.normal_course_tv_name));
        assertTrue(text(row(rows, 2), R.id.normal_course_tv_level).startsWith("学习人数"));
    }

    @Test
    public void theMineTabShowsTheUserFromTheUserCentre() throws IOException {
        TestServer.logIn("13800000001", "123456");
        // What the server answers replaces what was stored at login.
        mDataManager.saveUser(new com.google.gson.Gson().fromJson(
                "{\"id\":1,\"nickName\":\"old\",\"mobile\":\"0\"}", com.nornemex.vipapp.core.bean.user.UserBean.class));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Switches tabs by RxBus event rather than through the menu; the user is logged in, so no
        // login dialog gets in the way.
        RxBus.getDefault().post(new MainTurnEvent(R.id.action_normal_nav4));
        assertTrue(shown(main, NormalMineFragment.class));
        // The name can only come from the user-centre answer, not from the "old" user saved above,
        // so this wait passes only after the stored user was replaced.
        await(() -> "小明".equals(text(main.getWindow().getDecorView(), R.id.mine_tv_name)));
        assertEquals("13800000001", text(main.getWindow().getDecorView(), R.id.mine_tv_tel));
        // 在线客服 opens the page of the customer-service host, here the stand-in's
        tap(main, R.id.mine_btn_customer);
        String support = shadowOf(ShopApp.getInstance()).getNextStartedActivity().getStringExtra("app_url");
        assertTrue(support, support.startsWith(HtmlParams.HOST + "bs/im.htm?"));
        // Opens a real HTTP connection to the support URL to check that the server serves that
        // page with status 200.
        assertEquals(200, ((HttpURLConnection) new URL(support).openConnection()).getResponseCode());

        // The home event must also hide the Mine fragment, not just show home on top of it.
        RxBus.getDefault().post(new MainTurnEvent(R.id.action_normal_nav1));
        assertTrue(shown(main, NormalHomeFragment.class));
        assertFalse(shown(main, NormalMineFragment.class));
    }

    @Test
    public void aCourseTabThatIsGoneRefreshesNothing() throws InterruptedException {
        TestServer.logIn("13800000003", "333333");
        // Keeps the controller so that the lifecycle can be driven by hand below.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView rows = courseTab(main.get());
        await(() -> rows.getAdapter().getItemCount() == 2);
        main.pause().stop().destroy(); // as on rotation: destroyed, not finishing
        // Once the activity is destroyed, posting a course refresh must raise no errors in the
        // fragment left behind.
        assertEquals(Collections.emptyList(), errorsAfterPosting(new RefreshEvent("course")));
    }

    /**
     * Each call uses up the started search intent through assertSearched, so a later
     * getNextStartedActivity does not see it again.
     */
    private void search(MainActivity main, String key) {
        View dialog = openSearch(main);
        ((TextView) dialog.findViewById(R.id.search_et_search)).setText(key);
        tap(dialog, R.id.search_btn_right);
        assertSearched(key);
    }

    private View openSearch(MainActivity main) {
        tap(main, R.id.fg_home_search);
        return dialog(main, "search_dialog").getView();
    }

    /**
     * The key travels URL-safe Base64 encoded in url_value; decoding it with the same flag must
     * give back exactly the typed text.
     */
    private static void assertSearched(String key) {
        Intent web = shadowOf(ShopApp.getInstance()).getNextStartedActivity();
        assertEquals(HtmlParams.HOST + "searchResult", web.getStringExtra("app_url"));
        // new String uses the platform's default charset, which must match the charset the app
        // used to encode the key.
        assertEquals(key, new String(Base64.decode(web.getStringExtra("url_value"), Base64.URL_SAFE)));
    }

    /**
     * Reads up to 15 stored keys, in the order querySearch returns them, which the tests expect to
     * be newest first.
     */
    private List<String> history() {
        List<String> keys = new ArrayList<>();
        for (SearchBean bean : mDataManager.querySearch(15)) {
            keys.add(bean.getKey());
        }
        return keys;
    }

    private static boolean shown(MainActivity main, Class<? extends Fragment> type) {
        // Without this flush, a fragment change committed by the last tap or event could still be
        // pending and missing from getFragments.
        main.getSupportFragmentManager().executePendingTransactions();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Checks visibility and not mere presence, so a tab fragment that is still added but
            // hidden counts as not shown.
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return true;
            }
        }
        return false;
    }

    private static DialogFragment dialog(MainActivity main, String tag) {
        main.getSupportFragmentManager().executePendingTransactions();
        // Returns null if no fragment has this tag, so callers that read getView would then fail.
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

}
