/*
 * Lets JavaScript running in a ShopWebView drive the hosting activity. Page calls can close the
 * page, switch the main tab, reload, ask for login, open video or live players, show tips and
 * dialogs, and start the two payment flows. Methods that touch views or start tab changes move
 * onto the UI thread with runOnUiThread. The bridge calls themselves arrive on a WebView
 * background thread. Tab switches post a MainTurnEvent on RxBus and then call closePage.
 */
package com.nornemex.vipapp.mvp.ui.web;

import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.app.HtmlParams;
import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.base.activity.BaseMVPActivity;
import com.nornemex.vipapp.bean.JavascriptPlayJson;
import com.nornemex.vipapp.component.ActivityController;
import com.nornemex.vipapp.component.RxBus;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.core.bean.third.AliPayEntity;
import com.nornemex.vipapp.event.MainTurnEvent;
import com.nornemex.vipapp.live.activity.PolyvLivePlayerActivity;
import com.nornemex.vipapp.mvp.ui.dialog.ChooseDialogFragment;
import com.nornemex.vipapp.mvp.ui.main.MainActivity;
import com.nornemex.vipapp.mvp.ui.mine.StudyActivity;
import com.nornemex.vipapp.polyv.demand.PolyvPlayerActivity;
import com.nornemex.vipapp.utils.ALiUtil;
import com.nornemex.vipapp.utils.JudgeUtils;
import com.nornemex.vipapp.utils.LogUtil;
import com.nornemex.vipapp.utils.WeChatUtil;
import com.nornemex.vipapp.weight.ShopWebView;

import javax.inject.Inject;

public class JsAndJavaInteractive {

    private static final String TAG = "JsAndJavaInteractive";
    /**
     * The field is filled in the constructor, because this object is created with new rather than
     * by the injection graph.
     */
    @Inject protected DataManager mDataManager;
    private ShopWebView webView;
    private BaseMVPActivity activity;

    public JsAndJavaInteractive(BaseMVPActivity activity, ShopWebView webView) {
        this.activity = activity;
        this.webView = webView;
        // This pulls the DataManager from the application component and sets it through the
        // injector's static setter. That makes mDataManager usable as soon as construction ends.
        JsAndJavaInteractive_MembersInjector.injectMDataManager(this, ShopApp.getAppComponent().getDataManager());

    }

    /**
     * 返回
     */

    @JavascriptInterface
    public void goBack(String key) {
        Log.e(TAG, "goBack: " + key);
        activity.finish();
    }

    /**
     * 去首页(1)
     */
    @JavascriptInterface
    public void gotoMain() {
        Log.i(TAG, "gotoMain: ");
        // The event is posted before closePage, so it goes out while the web page is still on top.
        activity.runOnUiThread(() -> {
            RxBus.getDefault().post(new MainTurnEvent(R.id.action_normal_nav1));
            closePage();
        });
    }

    /**
     * 去课程(2)
     */
    @JavascriptInterface
    public void gotoCourse() {
        Log.i(TAG, "gotoCourse: ");
        activity.runOnUiThread(() -> {
            RxBus.getDefault().post(new MainTurnEvent(R.id.action_normal_nav2));
            closePage();

        });
    }

    /**
     * 去下载(3)
     */
    @JavascriptInterface
    public void gotoDownload() {
        Log.i(TAG, "gotoShopCar: ");
        activity.runOnUiThread(() -> {
            RxBus.getDefault().post(new MainTurnEvent(R.id.action_normal_nav3));
            closePage();

        });
    }

    @JavascriptInterface
    public void gotoPersonCenter() {
        Log.i(TAG, "gotoPersonCenter: ");
        activity.runOnUiThread(() -> {
            RxBus.getDefault().post(new MainTurnEvent(R.id.action_normal_nav4));
            closePage();

        });
    }

    /**
     * Closes the page a tab call came from, unless it is the main screen (the Home tab's page).
     */
    private void closePage() {
        // For example, a gotoCourse call from a WebActivity posts the nav2 event and removes the
        // top activity. The same call from MainActivity only posts the event.
        if (!(activity instanceof MainActivity)) {
            ActivityController.getInstance().removeTopActivity();
        }
    }

    @JavascriptInterface
    public void refresh() {
        // The reload runs on the UI thread because WebView methods must be called there.
        activity.runOnUiThread(() -> webView.reload());
    }

    /**
     * 去登录
     *
     * @param msg
     */
    @JavascriptInterface
    public void login(String msg) {
        LogUtil.e("login");
        activity.runOnUiThread(() -> {
            // tokenError receives the page's message unchanged. How the login prompt is shown
            // depends on the activity.
            activity.tokenError(msg);
        });
    }

    /**
     * 跳转视频播放页
     *
     * @param json
     */
    @JavascriptInterface
    public void play(String json) {
        LogUtil.e(json + "---play");
        Gson gson = new Gson();
        // Gson returns null for null or empty input, and in that case the method returns without
        // opening anything.
        JavascriptPlayJson playJson = gson.fromJson(json, JavascriptPlayJson.class);
        if (playJson == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // Opens the player in portrait mode with the page's vid. Both param1 and param2 extras
            // carry the course id.
            activity.startActivity(PolyvPlayerActivity.newIntent(activity, PolyvPlayerActivity.PlayMode.portrait, playJson.getVid())
                .putExtra("param1", playJson.getCourseId())
                .putExtra("param2", playJson.getCourseId()));
        });
    }

    @JavascriptInterface
    public void livePlay(String json) {
        LogUtil.e(json + "---livePlay");
        activity.runOnUiThread(() -> {
            // The JSON string from the page is passed straight to the live player together with
            // the signed-in user's id and name from DataManager. The final false is forwarded
            // unchanged.
            activity.startActivity(PolyvLivePlayerActivity.newIntent(activity, "POLYV_USER_ID", json,
                    ShopApp.getAppComponent().getDataManager().getUserInfo("id"),
                    ShopApp.getAppComponent().getDataManager().getUserInfo("name"), false));
        });
    }

    /**
     * 微信支付
     *
     * @param payInfo
     */
    @JavascriptInterface
    public void weChatPay(String payInfo) {
        LogUtil.e("weChatPay", "" + payInfo);
        // The pay string goes to WeChatUtil only when the wallet app reported by sIWXAPI is
        // installed. Otherwise the activity shows a tip and no payment starts.
        if (ShopApp.sIWXAPI.isWXAppInstalled()) {
            WeChatUtil.sendPay(payInfo);
        } else {
            activity.showTip("请先安装微信");
        }
    }

    @JavascriptInterface
    public void goLearnCard() {
        // The userName check runs before any navigation. If the name is empty or null, tokenError
        // runs on the UI thread and the study page is not opened.
        if ("".equals(mDataManager.getUserInfo("userName"))||mDataManager.getUserInfo("userName") == null) {
            activity.runOnUiThread(() -> activity.tokenError("登录后才能绑定学习卡"));
            return;
        }
        // The activity is started from the application context rather than the activity context.
        activity.startActivity(new Intent(activity.getApplicationContext(),
                StudyActivity.class));
    }

    /**
     * 支付宝支付
     *
     * @param payInfo
     */
    @JavascriptInterface
    public void aliPay(String payInfo) {
        LogUtil.e("aliPay", payInfo);
        try {
            AliPayEntity aliPayEntity = new Gson().fromJson(payInfo, AliPayEntity.class);
            // The return and quit URLs are stored in static HtmlParams fields, because the
            // callbacks below read them after the payment finishes.
            HtmlParams.PAY_SUCCESS = aliPayEntity.getReturnUrl();
            HtmlParams.PAY_FAIL =aliPayEntity.getQuitUrl();
            // Each result callback first removes the top activity and then opens the stored result
            // URL through JudgeUtils.judgeToWeb.
            ALiUtil aLiUtil = new ALiUtil(activity, 999, new ALiUtil.PayResultListener() {
                @Override
                public void paySuccess() {
                    ActivityController.getInstance().removeTopActivity();
                    JudgeUtils.judgeToWeb(activity, HtmlParams.PAY_SUCCESS);

                }

                @Override
                public void payFail() {
                    ActivityController.getInstance().removeTopActivity();
                    JudgeUtils.judgeToWeb(activity, HtmlParams.PAY_FAIL);
                   }
            });
            aLiUtil.sendPay(aliPayEntity.getAlipySignUrlStr());
        } catch (Exception e) {
            // Any exception, including a parse failure or a null entity from empty input, ends in
            // the same retry tip, and no payment is sent.
            activity.showTip("发生异常，请重新提交");
        }
    }

    /**
     * 分享
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void share(String jsonStr) {
        // The call only logs the JSON it receives and does nothing else.
        Log.e("share: ", "" + jsonStr);
    }

    /**
     * 提示
     *
     * @param msg
     */
    @JavascriptInterface
    public void toast(String msg) {
        LogUtil.e("toast");
        // Unlike tip, this calls showTip directly, without moving to the UI thread first.
        activity.showTip(msg);
    }

    /**
     * 提示
     *
     * @param msg
     */
    @JavascriptInterface
    public void tip(String msg) {
        LogUtil.e("tip");
        activity.runOnUiThread(() -> {
            // Builds a dialog with a single button that shows msg. It is added under the tag
            // "tip_web".
            ChooseDialogFragment.getInstance(null, null)
                    .setSingleBtn()
                    .setMessage(msg)
                    .show(activity.getSupportFragmentManager(), "tip_web");
        });
    }
}
