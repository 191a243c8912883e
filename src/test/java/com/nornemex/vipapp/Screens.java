package com.nornemex.vipapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.core.DataManager;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Driving the app's screens in tests: typing, tapping, and waiting for what they show.
 */
public final class Screens {

    private Screens() {
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the view and lets the tap's work run (ButterKnife takes one tap per loop). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    /** Taps the text view under root that shows the text (a dialog's button). */
    public static void tapText(View root, String text) {
        View found = find(root, text);
        assertNotNull("no view shows " + text, found);
        tap(found);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void waitForToast(String text) {
        TestServer.await(() -> text.equals(toast()));
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Registers a new account on the server with the SMS code it sent, and logs it in. */
    public static DataManager newUser(ShopServer server, String mobile, String password) {
        DataManager dataManager = ShopApp.getAppComponent().getDataManager();
        ShopApp.getInstance().setArrayMap(true, "mobile", mobile);
        dataManager.getRegCode(ShopApp.getInstance().getArrayMap()).blockingFirst();
        ShopApp.getInstance().setArrayMap(true, "userName", mobile, "mobile", mobile, "password", password,
                "code", server.lastCode(mobile), "year", "202712");
        assertEquals(0, dataManager.userRegister(ShopApp.getInstance().getArrayMap()).blockingFirst().getKey());
        TestServer.logIn(mobile, password);
        return dataManager;
    }

    /** The intent the WeChat app hands to the app's entry activity when it answers with resp. */
    public static Intent fromWeChat(BaseResp resp, Class<? extends Activity> entry) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = ShopApp.getInstance().getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = bundle;
        MMessageActV2.send(ShopApp.getInstance(), args);
        return shadowOf(ShopApp.getInstance()).getNextStartedActivity()
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }
}
