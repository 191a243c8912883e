package com.nornemex.vipapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;

import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.component.RxBus;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.ui.main.MainActivity;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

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
        // The click's work is posted to the main looper; idling runs it, and ButterKnife only
        // takes the next tap once the loop has moved on.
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

    /**
     * Depth-first in child order: answers the first TextView whose whole text equals text exactly,
     * or null if none does.
     */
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

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list's row view at the position, laid out. */
    public static View row(RecyclerView list, int position) {
        // Rows only get view holders once the list is measured and laid out; the position must
        // fall inside the 1080x1920 area or findViewHolderForAdapterPosition gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the confirm button of the choice dialog shown under the tag. */
    public static void confirm(AppCompatActivity activity, String tag) {
        // The fragment must already be shown under the tag and have built its Dialog.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        tap(dialog.getDialog().findViewById(R.id.choose_btn_confirm));
    }

    /** Switches the main screen to its Course tab and answers the tab's course list. */
    public static RecyclerView courseTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.main_normal_menu)).setSelectedItemId(R.id.action_normal_nav2);
        // Runs the tab switch's fragment transaction now, so the tab's list is in the view tree
        // for findViewById.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.findViewById(R.id.normal_rv_course);
    }

    /** Waits until Glide has shown the picture it was asked to load into the view. */
    public static void waitForPicture(ImageView view) {
        TestServer.await(() -> {
            // Glide keeps its Request in the view's tag; the wait ends only when that request is
            // complete.
            Object request = view.getTag();
            return request instanceof Request && ((Request) request).isComplete();
        });
    }

    public static void waitForToast(String text) {
        TestServer.await(() -> text.equals(toast()));
    }

    public static String toast() {
        // Only the latest toast counts, and it is null until one is shown; an older toast with the
        // same text still satisfies waitForToast.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Registers a new account on the server with the SMS code it sent, and logs it in. */
    public static DataManager newUser(ShopServer server, String mobile, String password) {
        DataManager dataManager = ShopApp.getAppComponent().getDataManager();
        // True starts a fresh parameter map, so the code request carries only the mobile.
        ShopApp.getInstance().setArrayMap(true, "mobile", mobile);
        // The code has to be requested before server.lastCode can hand it back; key 0 is success.
        assertEquals(0, dataManager.getRegCode(ShopApp.getInstance().getArrayMap()).blockingFirst().getKey());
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
        // Robolectric records the started activity instead of starting it; the caller launches the
        // entry activity with the intent returned.
        MMessageActV2.send(ShopApp.getInstance(), args);
        return shadowOf(ShopApp.getInstance()).getNextStartedActivity()
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    /**
     * Posts the events on the bus with RxJava's error handler recording, and runs the main looper for
     * a second, time for what a screen asks of the server to come back; returns what was recorded.
     */
    public static List<Throwable> errorsAfterPosting(Object... events) throws InterruptedException {
        List<Throwable> errors = new ArrayList<>();
        // Errors that reach RxJava's global handler land in the list instead of failing the
        // thread; the finally restores the default even when posting throws.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            for (Object event : events) {
                RxBus.getDefault().post(event);
            }
            // 50 passes of 20 ms give about one second; each pass runs what background threads
            // posted to the main looper meanwhile.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } finally {
            RxJavaPlugins.reset();
        }
        return errors;
    }
}
