/*
 * Opens PolyvPlayerActivity in portrait for a vid, with course and lesson ids, and checks
 * playback, the banner and consult link, pause and seek, and the controller after a new video. It
 * also covers paged comments and posting, and the dialog for an unknown vid. It provides waitFor
 * and dialog, which PolyvDownloadTest and PolyvLivePlayerTest import. waitFor moves the main
 * looper's clock on in 100 ms steps between checks, and dialog searches the AlertDialogs shown so
 * far.
 */
package com.nornemex.vipapp.polyv;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.TestServer;
import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.ui.web.WebActivity;
import com.nornemex.vipapp.polyv.demand.PolyvPlayerActivity;
import com.nornemex.vipapp.weight.PolyvPlayerVideoMediaController;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static com.nornemex.vipapp.Screens.waitForPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The on-demand player as a lesson row opens it, against the stand-in server and the video SDK
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PolyvPlayerTest {

    /**
     * Set by open; each test calls open before using it.
     */
    private PolyvPlayerActivity mActivity;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.logIn("13800000001", "123456");
    }

    private void open() {
        open("vidmath1011_1");
    }

    private void open(String vid) {
        // param1 carries course id 101, which the consult URL ends with.
        Intent intent = PolyvPlayerActivity.newIntent(ShopApp.getInstance(), PolyvPlayerActivity.PlayMode.portrait, vid)
                .putExtra("param1", "101").putExtra("param2", "1011");
        mActivity = Robolectric.buildActivity(PolyvPlayerActivity.class, intent).setup().get();
    }

    /**
     * Runs the main looper until the condition holds; its clock goes on 100 ms a step, for the
     * video SDK stand-in's timed answers.
     */
    static void waitFor(BooleanSupplier condition) {
        // Each round first runs the main looper 100 ms on and only then checks, so the condition
        // is never tested before the first step; TestServer.await repeats the round until the
        // condition holds.
        TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The shown dialog with this title or message. */
    static AlertDialog dialog(String text) {
        // The shown-dialogs list may still hold dismissed dialogs, so only showing ones count;
        // String.valueOf turns a missing title or message into "null".
        for (android.app.Dialog dialog : ShadowAlertDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && (text.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))
                    || text.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage())))) {
                return (AlertDialog) dialog;
            }
        }
        // Null when nothing matches, so callers poll it with waitFor.
        return null;
    }

    @Test
    public void playsTheGivenVidShowsTheBannerOpensConsultPausesAndSeeks() {
        open();
        PolyvVideoView video = mActivity.findViewById(R.id.off_line_video);
        waitFor(video::isPlaying);
        assertEquals("vidmath1011_1", video.getVideo().getVid());
        // The off_line_bar view is hidden while this video plays.
        assertEquals(View.GONE, mActivity.findViewById(R.id.off_line_bar).getVisibility());

        View banner = mActivity.findViewById(R.id.polyv_player_banner);
        // The banner appears later than playback, so it is polled.
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("高数冲刺直播", banner.getContentDescription());

        mActivity.findViewById(R.id.polyv_player_consult).performClick();
        waitFor(() -> shadowOf(mActivity).peekNextStartedActivity() != null);
        Intent web = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The message argument prints the actual URL if the check fails.
        assertTrue(web.getStringExtra("app_url"), web.getStringExtra("app_url").endsWith("web/consult?courseId=101"));

        View play = mActivity.findViewById(R.id.video_port_iv_play);
        // The play button toggles and is selected while paused.
        play.performClick();
        assertFalse(video.isPlaying());
        assertTrue(play.isSelected());
        // Two seconds of looper time with the video paused must not move the position.
        int paused = video.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(paused, video.getCurrentPosition());

        SeekBar seek = mActivity.findViewById(R.id.video_port_seek);
        // Setting the progress alone does not seek; onStopTrackingTouch is called as a finished
        // drag would. With the default max of 100, progress 50 lands at half the duration.
        seek.setProgress(50);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertEquals(video.getDuration() / 2, video.getCurrentPosition());
        play.performClick();
        assertTrue(video.isPlaying());
    }

    @Test
    public void aVideoPreparedAfterTheControllerWasHiddenShowsTheController() {
        open();
        PolyvVideoView video = mActivity.findViewById(R.id.off_line_video);
        waitFor(video::isPlaying);
        PolyvPlayerVideoMediaController controller = mActivity.findViewById(R.id.off_line_controller);
        controller.hide(); // a tap on the video
        // Another vid is started while the controller is hidden; once it plays, the controller
        // must show again.
        mActivity.play("vidmath1021_1", PolyvBitRate.ziDong.getNum(), false);
        waitFor(() -> video.isPlaying() && "vidmath1021_1".equals(video.getVideo().getVid()));
        assertTrue(controller.isShowing());
        assertEquals(View.VISIBLE, controller.getVisibility());
    }

    @Test
    public void commentsListPageByPageAndAPostedOneAppears() {
        DataManager dataManager = ShopApp.getAppComponent().getDataManager();
        // Ten comments are posted before the screen opens; blockingFirst waits for each answer, so
        // all ten exist when the list loads.
        for (int i = 0; i < 10; i++) {
            // The app's shared map is filled with the comment's fields and then handed to
            // addComment.
            ShopApp.getInstance().setArrayMap(true, "token", dataManager.getToken(), "userId", dataManager.getUserInfo("id"),
                    "courseId", "101", "kechengId", "1011", "content", "评论 " + i);
            dataManager.addComment(ShopApp.getInstance().getArrayMap()).blockingFirst();
        }
        open();
        RecyclerView list = mActivity.findViewById(R.id.video_fg_chat_recycler);
        // The first page is expected to hold exactly ten rows; the next page brings more.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Waits until the first row's avatar picture is loaded.
        waitForPicture(list.getChildAt(0).findViewById(R.id.video_chat_item_avatar));
        // scrolling on at the end of the list asks for the next page
        ((SmartRefreshLayout) mActivity.findViewById(R.id.video_fg_chat_srl)).onNestedScroll(list, 0, 0, 0, 50);
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        int listed = list.getAdapter().getItemCount();

        EditText edit = mActivity.findViewById(R.id.video_chat_edit);
        // Text of spaces only is rejected with a toast and nothing is posted.
        edit.setText("  ");
        mActivity.findViewById(R.id.video_chat_send).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // the send button takes one tap a frame
        shadowOf(Looper.getMainLooper()).idle();

        edit.setText("讲得好");
        mActivity.findViewById(R.id.video_chat_send).performClick();
        // The posted comment adds exactly one row, and the edit box is cleared.
        waitFor(() -> list.getAdapter().getItemCount() == listed + 1);
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void aVidTheCloudDoesNotHaveIsReportedInADialog() {
        // A vid unknown to the cloud ends in the error dialog with code 1 instead of playback.
        open("no-such-vid");
        waitFor(() -> dialog("视频不存在或已删除(error code 1)") != null);
    }
}
