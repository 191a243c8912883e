/*
 * Drives WebActivity under Robolectric after a TestServer login. It checks how the screen builds
 * the URL it loads, picks its title and sends link clicks to new screens, and how each method of
 * the JsAndJavaInteractive object registered as "android" reacts. Page calls go through fromPage,
 * which runs the bridge method on its own looper thread and blocks until it returns. Effects are
 * then read with next for started screens, dialogMessage for dialogs and waitForToast for toasts.
 * The payment tests follow the intents from the bridge, or from WXPayEntryActivity, into a new
 * WebActivity.
 */
package com.nornemex.vipapp.mvp.ui.web;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.webkit.WebView;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.TestServer;
import com.nornemex.vipapp.app.HtmlParams;
import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.live.activity.PolyvLivePlayerActivity;
import com.nornemex.vipapp.mvp.ui.main.MainActivity;
import com.nornemex.vipapp.mvp.ui.mine.StudyActivity;
import com.nornemex.vipapp.polyv.demand.PolyvPlayerActivity;
import com.nornemex.vipapp.utils.WeChatUtil;
import com.nornemex.vipapp.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.nornemex.vipapp.Screens.fromWeChat;
import static com.nornemex.vipapp.Screens.tap;
import static com.nornemex.vipapp.Screens.text;
import static com.nornemex.vipapp.Screens.waitForToast;
import static com.nornemex.vipapp.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web screen and what its pages call through the "android" bridge, logged in as 13800000001 of the
 * stand-in server. There is no WeChat app and no Alipay account here, so payments end unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobTest {

    /**
     * Taken from the app component after the login; tests read the token and user id from it, and
     * one test clears its user data to act as a guest.
     */
    private DataManager mDataManager;

    @Before
    public void setUp() throws Exception {
        // Started before logIn, which runs against it.
        TestServer.start();
        TestServer.logIn("13800000001", "123456");
        mDataManager = ShopApp.getAppComponent().getDataManager();
    }

    private static WebActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so the WebView has loaded
        // its first URL and has its clients set before a test inspects them.
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static WebView web(WebActivity activity) {
        // Robolectric's shadow of this WebView records the loaded URLs, reload calls, clients and
        // added JavaScript interfaces that the tests read.
        return activity.findViewById(R.id.activity_web);
    }

    private static String title(WebActivity activity) {
        return text(activity.getWindow().getDecorView(), R.id.activity_web_tv_title);
    }

    private static void fromPage(WebActivity activity, Bridge call) {
        fromPage(web(activity), call);
    }

    /** Calls the bridge as the page does: on the WebView's own JavaBridge thread, which has a looper. */
    private static void fromPage(WebView web, Bridge call) {
        // The object the activity registered with addJavascriptInterface under "android"; the cast
        // throws if another type was registered there.
        JsAndJavaInteractive bridge = (JsAndJavaInteractive) shadowOf(web).getJavascriptInterface("android");
        // A new thread for each call keeps the bridge method off the main thread, as under a real
        // WebView.
        HandlerThread thread = new HandlerThread("JavaBridge");
        thread.start();
        // A one-element array lets the lambda set the flag that await polls.
        boolean[] done = {false};
        new Handler(thread.getLooper()).post(() -> {
            call.on(bridge);
            done[0] = true;
        });
        // Returns only after the bridge method itself has returned.
        await(() -> done[0]);
    }

    /**
     * One bridge call, as a method reference or a lambda, so any bridge method can be passed with
     * its arguments.
     */
    private interface Bridge {
        void on(JsAndJavaInteractive bridge);
    }

    private static String dialogMessage(WebActivity activity, String tag) {
        // Showing a DialogFragment commits a fragment transaction that is applied later, so the
        // tag is waited for before the lookup.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // The message view lives in the dialog's own window, not the activity's.
        return text(dialog.getDialog().getWindow().getDecorView(), R.id.choose_tv_msg);
    }

    private static Intent next(WebActivity activity) {
        // Peeking first leaves the intent in place while waiting; getNextStartedActivity then
        // removes it, so the next call to next sees the following start.
        await(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    @Test
    public void opensTheUrlWithTheTokenBeforeItsAnchorItsTitleFromTheExtraOrThePageAndItsLinksInNewScreens() {
        String token = mDataManager.getToken();
        // url_key and url_value name one extra query pair that is added after the anchor.
        WebActivity goods = open(new Intent().putExtra("app_url", HtmlParams.HOST + "goods?id=1#spec")
                .putExtra("url_key", "skuId").putExtra("url_value", "7"));
        // Worked case: the token joins the existing query before the anchor and the extra pair
        // follows the anchor, so goods?id=1#spec becomes goods?id=1&token=<token>#spec&skuId=7.
        assertEquals(HtmlParams.HOST + "goods?id=1&token=" + token + "#spec&skuId=7", shadowOf(web(goods)).getLastLoadedUrl());
        // Called by hand, as the WebView does once the page's title arrives; with no title extra
        // the page title is shown.
        shadowOf(web(goods)).getWebChromeClient().onReceivedTitle(web(goods), "商品详情");
        assertEquals("商品详情", title(goods));
        // a link on the page opens in a new web screen
        shadowOf(web(goods)).getWebViewClient().shouldOverrideUrlLoading(web(goods), HtmlParams.HOST + "goods?id=2");
        assertEquals(HtmlParams.HOST + "goods?id=2", next(goods).getStringExtra("app_url"));

        WebActivity cart = open(new Intent().putExtra("app_url", HtmlParams.HOST + "cart#list").putExtra("app_url_title", "购物车"));
        // With no query in the URL, the token starts one with "?", so cart#list becomes
        // cart?token=<token>#list.
        assertEquals(HtmlParams.HOST + "cart?token=" + token + "#list", shadowOf(web(cart)).getLastLoadedUrl());
        // An app_url_title extra wins over the page title received here.
        shadowOf(web(cart)).getWebChromeClient().onReceivedTitle(web(cart), "cart page");
        assertEquals("购物车", title(cart));

        tap(cart, R.id.activity_web_btn_close);
        assertTrue(cart.isFinishing());
    }

    @Test
    public void theTabCallsSwitchTheMainScreensTabAndCloseThePageButNotTheMainScreen() {
        // The main screen is created first and kept, so the tab calls have a screen whose tab they
        // switch.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        BottomNavigationView menu = main.findViewById(R.id.main_normal_menu);
        // calls[i] pairs with tabs[i]: course selects the second tab, download the third, person
        // center the fourth and main the first.
        Bridge[] calls = {JsAndJavaInteractive::gotoCourse, JsAndJavaInteractive::gotoDownload,
                JsAndJavaInteractive::gotoPersonCenter, JsAndJavaInteractive::gotoMain};
        int[] tabs = {R.id.action_normal_nav2, R.id.action_normal_nav3, R.id.action_normal_nav4, R.id.action_normal_nav1};
        for (int i = 0; i < calls.length; i++) {
            // A fresh web screen for each call, because each call finishes the screen it came
            // from.
            WebActivity page = open(new Intent().putExtra("app_url", HtmlParams.HOST));
            fromPage(page, calls[i]);
            assertEquals(tabs[i], menu.getSelectedItemId());
            assertTrue(page.isFinishing());
        }
        // called from the Home tab's own page, the tab switches and the main screen stays
        fromPage((WebView) main.findViewById(R.id.admin_web), JsAndJavaInteractive::gotoCourse);
        assertEquals(R.id.action_normal_nav2, menu.getSelectedItemId());
        assertFalse(main.isFinishing());
    }

    @Test
    public void thePageOpensThePlayersClosesReloadsAndAsksToLogIn() {
        WebActivity page = open(new Intent().putExtra("app_url", HtmlParams.HOST + "course/101"));
        // play takes a JSON string whose vid and courseId become the player's value and param1
        // extras.
        fromPage(page, bridge -> bridge.play("{\"vid\":\"c1_1\",\"courseId\":\"101\"}"));
        Intent player = next(page);
        assertEquals(PolyvPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("c1_1", player.getStringExtra("value"));
        assertEquals("101", player.getStringExtra("param1"));

        // livePlay takes the channel id itself; the viewer id is the logged-in user's stored id.
        fromPage(page, bridge -> bridge.livePlay("live-101"));
        Intent live = next(page);
        assertEquals(PolyvLivePlayerActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("live-101", live.getStringExtra("channelId"));
        assertEquals(mDataManager.getUserInfo("id"), live.getStringExtra("viewerId"));

        fromPage(page, JsAndJavaInteractive::refresh);
        assertEquals(1, shadowOf(web(page)).getReloadInvocations());

        // goBack finishes the web screen.
        fromPage(page, bridge -> bridge.goBack("course"));
        assertTrue(page.isFinishing());

        // A second screen is opened because the first is already finishing.
        WebActivity other = open(new Intent().putExtra("app_url", HtmlParams.HOST));
        // login shows its argument in the token_dialog and clears the saved token.
        fromPage(other, bridge -> bridge.login("请重新登录"));
        assertEquals("请重新登录", dialogMessage(other, "token_dialog"));
        assertEquals("", mDataManager.getToken());
    }

    @Test
    public void aLiveLessonFromThePageOpensOnTheVideoAccountTheCourseListUses() {
        WebActivity page = open(new Intent().putExtra("app_url", HtmlParams.HOST + "course/101"));
        fromPage(page, bridge -> bridge.livePlay("live-101"));
        // CourseListFragment opens a live lesson on the app's video account
        assertEquals("POLYV_USER_ID", next(page).getStringExtra("userId"));
    }

    @Test
    public void theLearningCardOpensForAUserAndAsksAGuestToLogIn() {
        WebActivity page = open(new Intent().putExtra("app_url", HtmlParams.HOST));
        // For a logged-in user the call starts StudyActivity.
        fromPage(page, JsAndJavaInteractive::goLearnCard);
        assertEquals(StudyActivity.class.getName(), next(page).getComponent().getClassName());

        // Clearing the user data makes this a guest session, so the same call now shows the login
        // prompt instead of starting a screen.
        mDataManager.clearUserData();
        fromPage(page, JsAndJavaInteractive::goLearnCard);
        assertEquals("登录后才能绑定学习卡", dialogMessage(page, "token_dialog"));
        // The StudyActivity intent was already taken by next, so any intent found here is a new
        // start.
        assertFalse(shadowOf(page.getApplication()).peekNextStartedActivity() != null);
    }

    @Test
    public void toastAndTipShowThePagesMessage() {
        WebActivity page = open(new Intent().putExtra("app_url", HtmlParams.HOST));
        fromPage(page, bridge -> bridge.toast("已加入购物车"));
        waitForToast("已加入购物车");
        // tip shows its argument in a dialog tagged tip_web rather than a toast.
        fromPage(page, bridge -> bridge.tip("库存不足"));
        assertEquals("库存不足", dialogMessage(page, "tip_web"));
    }

    @Test
    public void unpaidPaymentsEndOnThePayFailPage() {
        WebActivity page = open(new Intent().putExtra("app_url", HtmlParams.HOST + "order/1"));
        // The JSON carries returnUrl, quitUrl and the signed order string; an unpaid result opens
        // quitUrl, not returnUrl.
        fromPage(page, bridge -> bridge.aliPay("{\"returnUrl\":\"" + HtmlParams.HOST + "paid\",\"quitUrl\":\""
                + HtmlParams.HOST + "unpaid\",\"alipySignUrlStr\":\"app_id=1&biz_content=order-1&sign=s\"}"));
        Intent fail = next(page);
        assertEquals(WebActivity.class.getName(), fail.getComponent().getClassName());
        assertEquals(HtmlParams.HOST + "unpaid", fail.getStringExtra("app_url"));
        // The order page finishes once the result page is opened.
        assertTrue(page.isFinishing());

        WebActivity other = open(new Intent().putExtra("app_url", HtmlParams.HOST + "order/2"));
        // With WeChat not installed, weChatPay shows only a toast and the page stays open.
        fromPage(other, bridge -> bridge.weChatPay("{\"prepayid\":\"wx1\"}"));
        waitForToast("请先安装微信");
        assertFalse(other.isFinishing());
    }

    @Test
    public void weChatsPaymentResponseOpensTheMatchingPage() {
        WebActivity page = open(new Intent().putExtra("app_url", HtmlParams.HOST + "order/3"));
        // sendPay gets both target URLs, under the lower-case keys, with prepay id wx3; each
        // response below carries the same prepay id.
        WeChatUtil.sendPay("{\"returnurl\":\"" + HtmlParams.HOST + "paid\",\"quiturl\":\"" + HtmlParams.HOST
                + "unpaid\",\"prepayid\":\"wx3\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}");
        // results[i] pairs with pages[i]: a user cancel leads to the unpaid page and ERR_OK to the
        // paid page.
        int[] results = {PayResp.ErrCode.ERR_USER_CANCEL, PayResp.ErrCode.ERR_OK};
        String[] pages = {"unpaid", "paid"};
        for (int i = 0; i < results.length; i++) {
            // what the WeChat app hands back when the payment ends
            PayResp resp = new PayResp();
            resp.errCode = results[i];
            resp.prepayId = "wx3";
            // fromWeChat builds the intent that WXPayEntryActivity reads the response from;
            // setup() handles it during creation.
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                    fromWeChat(resp, WXPayEntryActivity.class)).setup().get();

            // Read without waiting, since the entry screen starts the result page while it is set
            // up.
            Intent shown = shadowOf(entry).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), shown.getComponent().getClassName());
            assertEquals(HtmlParams.HOST + pages[i], shown.getStringExtra("app_url"));
            assertTrue(entry.isFinishing());
        }
        // the page that started the payment is closed
        assertTrue(page.isFinishing());
    }
}
