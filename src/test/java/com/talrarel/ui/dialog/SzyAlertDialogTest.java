/*
 * Drives SzyAlertDialog through its Builder in each dialog type, reads the shown texts by view id,
 * taps buttons, and checks which listener callback each tap reaches. Every callback appends a tag
 * to the shared calls list, so each test ends by comparing the whole ordered list. show builds and
 * shows a dialog, then fetches it through Robolectric's latest-dialog shadow. click taps a view
 * and requires the dialog to be dismissed afterwards. Each test first runs UIBaseUtil.init and
 * starts a set-up Activity to host the dialogs.
 */
package com.talrarel.ui.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.talrarel.ui.uibase.R;
import com.talrarel.ui.uibase.utils.UIBaseUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SzyAlertDialogTest {
    /**
     * Ordered record of callbacks within one test. JUnit 4 makes a new test instance per test
     * method, so the list starts empty in each test.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    private final DialogClickListener.DefaultLisener listener = new DialogClickListener.DefaultLisener() {
        @Override
        public void onCloseBtnClick() {
            calls.add("close");
        }

        @Override
        public void onBottomBtnClick() {
            calls.add("bottom");
        }

        @Override
        public void onLeftBtnClick() {
            calls.add("left");
        }

        @Override
        public void onRightBtnClick() {
            calls.add("right");
        }

        @Override
        public void onRightBtnWithContentClick(String content) {
            calls.add("right:" + content);
        }
    };

    @Before
    public void setUp() {
        UIBaseUtil.init(RuntimeEnvironment.getApplication());
        // Dialogs are built on an Activity that Robolectric has taken through create, start and
        // resume.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Every dialog gets the same title, content and listener, so the tests can check these fixed
     * texts. Type-specific builder calls are chained onto the returned builder, and a later title
     * call replaces "Delete?".
     */
    private SzyAlertDialog.Builder builder(SzyAlertDialog.DialogType type) {
        return new SzyAlertDialog.Builder(activity).type(type).title("Delete?").content("Gone for good").listener(listener);
    }

    private static Dialog show(SzyAlertDialog.Builder builder) {
        builder.create().show();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // A button tap must both call back and dismiss the dialog, so a new dialog is shown for
        // each further tap.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmDialogs() {
        Dialog dialog = show(builder(SzyAlertDialog.DialogType.Confirm).leftBtn("No").rightBtn("Yes"));
        assertEquals(Arrays.asList("Delete?", "Gone for good", "No", "Yes"), Arrays.asList(
                text(dialog, R.id.dialog_confirm_title), text(dialog, R.id.dialog_confirm_content),
                text(dialog, R.id.dialog_confirm_left_btn), text(dialog, R.id.dialog_confirm_right_btn)));
        click(dialog, R.id.dialog_confirm_right_btn);
        // Trace of the expected list: the Confirm right tap gives "right" and its left tap gives
        // "left". ConfirmWithClose then gives "right" and, through img_close, "close".
        click(show(builder(SzyAlertDialog.DialogType.Confirm)), R.id.dialog_confirm_left_btn);

        dialog = show(builder(SzyAlertDialog.DialogType.ConfirmWithClose));
        assertEquals("Gone for good", text(dialog, R.id.dialog_confirm_content));
        click(dialog, R.id.dialog_confirm_right_btn);
        click(show(builder(SzyAlertDialog.DialogType.ConfirmWithClose)), R.id.img_close);
        assertEquals(Arrays.asList("right", "left", "right", "close"), calls);
    }

    @Test
    public void inputDialogHandsBackTypedTextAndRefusesEmpty() {
        Dialog dialog = show(builder(SzyAlertDialog.DialogType.InputConfirm).title("Nickname").hint("Your name"));
        assertEquals("Nickname", text(dialog, R.id.tv_title));
        // In the input type the content id holds an EditText, and the title sits under tv_title
        // instead of the confirm title id.
        EditText input = (EditText) dialog.findViewById(R.id.dialog_confirm_content);
        assertEquals("Your name", input.getHint().toString());

        // With the input still empty, the right tap keeps the dialog open, records no callback and
        // shows the expected toast text.
        dialog.findViewById(R.id.dialog_confirm_right_btn).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        input.setText("Ann");
        click(dialog, R.id.dialog_confirm_right_btn);
        // The left button of the input dialog reports a plain "left" with no content.
        click(show(builder(SzyAlertDialog.DialogType.InputConfirm)), R.id.dialog_confirm_left_btn);
        assertEquals(Arrays.asList("right:Ann", "left"), calls);
    }

    @Test
    public void closeButtonDialogs() {
        // All three close-button types share the same title, hint, bottom-button and close ids, so
        // one loop checks them all.
        for (SzyAlertDialog.DialogType type : Arrays.asList(SzyAlertDialog.DialogType.Image_Title_Content_Btn_With_Close,
                SzyAlertDialog.DialogType.Title_Content_Image_Btn_With_Close, SzyAlertDialog.DialogType.Title_Content_Btn_With_Close)) {
            Dialog dialog = show(builder(type).btnText("Got it"));
            assertEquals(Arrays.asList("Delete?", "Gone for good", "Got it"), Arrays.asList(
                    text(dialog, R.id.dialog_middle_title), text(dialog, R.id.dialog_middle_second_hint),
                    text(dialog, R.id.dialog_bottom_btn)));
            click(dialog, R.id.dialog_bottom_btn);
            click(show(builder(type)), R.id.img_close);
        }
        // Two callbacks per type over three types give six entries, alternating "bottom" and
        // "close".
        assertEquals(Arrays.asList("bottom", "close", "bottom", "close", "bottom", "close"), calls);
    }
}
