/*
 * Exercises lesson video downloads end to end under Robolectric. A login goes through
 * LoginActivity, a download starts from CourseActivity's lesson list, and its row is kept by
 * PolyvDownloadSQLiteHelper and shown in MainActivity's third tab. saved() looks up the lesson's
 * row by VID and is polled with waitFor as the download moves on. Every test downloads the same
 * VID, so setUp first deletes any earlier copy. The last test logs in as a second user to check
 * that downloads are kept per user.
 */
package com.nornemex.vipapp.polyv;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.video.PolyvVideoUtil;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.TestServer;
import com.nornemex.vipapp.app.Constants;
import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.mvp.ui.course.CourseActivity;
import com.nornemex.vipapp.mvp.ui.login.LoginActivity;
import com.nornemex.vipapp.mvp.ui.main.MainActivity;
import com.nornemex.vipapp.polyv.bean.PolyvDownloadInfo;
import com.nornemex.vipapp.polyv.database.PolyvDownloadSQLiteHelper;
import com.nornemex.vipapp.polyv.demand.PolyvPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import static com.nornemex.vipapp.polyv.PolyvPlayerTest.dialog;
import static com.nornemex.vipapp.Screens.tap;
import static com.nornemex.vipapp.Screens.type;
import static com.nornemex.vipapp.polyv.PolyvPlayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A lesson video downloaded from the course's lesson list, managed and played in the main screen's
 * Download tab; each user's downloads are kept apart.
 */
@RunWith(RobolectricTestRunner.class)
public class PolyvDownloadTest {
    /**
     * The vid of the lesson every test downloads; it finds both the database row and, through
     * PolyvVideoUtil, the video file.
     */
    private static final String VID = "vidmath1011_1";

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Logged in through the login screen rather than TestServer.logIn, so the login's
        // DownloadEvent is posted as in the app.
        logInAs("13800000001", "123456");
        // Granted before any download starts, since the video is written to external storage.
        shadowOf(ShopApp.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the app's folders outlive a test: the user's download of the lesson starts over
        PolyvDownloaderManager.getPolyvDownloader(VID, 1).deleteVideo();
    }

    private static PolyvDownloadInfo saved() {
        // Reads every stored row and returns the first with VID, or null if there is none; it is
        // called afresh on every check.
        for (PolyvDownloadInfo info : PolyvDownloadSQLiteHelper.getInstance(ShopApp.getInstance()).getAll()) {
            if (VID.equals(info.getVid())) {
                return info;
            }
        }
        return null;
    }

    /** Starts the download of course 101's first lesson from its lesson list, at the first bitrate. */
    private static void startDownload() {
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class,
                new Intent().putExtra("param1", "101").putExtra("param2", "高等数学全程班")).setup().get();
        // The first row is a chapter; clicking its type view expands it, and the lesson row then
        // shows at index 1.
        RecyclerView lessons = course.findViewById(R.id.fg_course_list_rv);
        waitFor(() -> lessons.getChildCount() > 0);
        lessons.getChildAt(0).findViewById(R.id.course_item_lv0_type).performClick();
        waitFor(() -> lessons.getChildCount() > 2);
        lessons.getChildAt(1).findViewById(R.id.course_item_lv1_download).performClick();
        // The bitrate dialog appears after the click, so it is waited for before its neutral
        // button is clicked.
        waitFor(() -> dialog("请选择下载码率") != null);
        dialog("请选择下载码率").getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    }

    private static MainActivity downloadTab() {
        // A new MainActivity on each call, switched to the third tab, which holds the download
        // list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.main_normal_menu)).setSelectedItemId(R.id.action_normal_nav3);
        // Idling the main looper lets the tab's content be built before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Logs in on the login screen, which posts the login's DownloadEvent. */
    private static void logInAs(String userName, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.login_et_account, userName);
        type(login, R.id.login_et_psd, password);
        tap(login, R.id.login_btn_login);
        // The login screen finishes after a successful login; later steps need the user logged in.
        TestServer.await(login::isFinishing);
    }

    @Test
    public void aDownloadIsSavedWithItsProgressListedPausedResumedAndDeleted() {
        startDownload();
        waitFor(() -> saved() != null && saved().getPercent() > 0);
        assertEquals("数列的极限", saved().getTitle());
        // A percent below the total shows the download is still running, which the pause check
        // below relies on.
        assertTrue(saved().getPercent() < saved().getTotal());

        MainActivity main = downloadTab();
        ListView downloads = main.findViewById(R.id.lv_download);
        // The new download is expected as the last entry of the list.
        assertEquals(VID, ((PolyvDownloadInfo) downloads.getItemAtPosition(downloads.getCount() - 1)).getVid());

        TextView all = main.findViewById(R.id.fg_btn_download);
        // The button's label changes with each tap: the first tap starts every download, the
        // second pauses them.
        tap(all);
        assertEquals("暂停全部", all.getText().toString());
        tap(all);
        assertEquals("下载全部", all.getText().toString());
        // While paused, three seconds of main-looper time must leave the stored percent unchanged.
        long paused = saved().getPercent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(paused, saved().getPercent());
        assertTrue(saved().getPercent() < saved().getTotal());

        // Starts the downloads again; the test then waits for this one to finish.
        all.performClick();
        waitFor(() -> saved().isFinished());
        // validateVideo returns the finished video's file, and null when there is none.
        assertNotNull(PolyvVideoUtil.validateVideo(VID, 1));

        int position = downloads.getCount() - 1;
        // A long click on the last row opens the delete confirmation.
        downloads.getOnItemLongClickListener().onItemLongClick(downloads, null, position, position);
        tap(dialog("是否删除该任务").getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming removes the row from the list, the database and the disk: with 3 entries the
        // count drops from 3 to the old last index 2.
        assertEquals(position, downloads.getCount());
        assertNull(saved());
        assertNull(PolyvVideoUtil.validateVideo(VID, 1));
    }

    @Test
    public void aFinishedDownloadTappedInTheDownloadTabPlaysFromItsFile() {
        startDownload();
        waitFor(() -> saved() != null && saved().isFinished());
        MainActivity main = downloadTab();
        ListView downloads = main.findViewById(R.id.lv_download);
        int position = downloads.getCount() - 1;
        // A click on the finished row starts the player with the course id as param1.
        downloads.getOnItemClickListener().onItemClick(downloads, null, position, position);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals("101", play.getStringExtra("param1"));
        // The player is built from the intent the tab started.
        PolyvVideoView video = Robolectric.buildActivity(PolyvPlayerActivity.class, play).setup().get().findViewById(R.id.off_line_video);
        waitFor(video::isPlaying);
        int at = video.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(video.getCurrentPosition() > at);
        // the cloud's description of the video was not asked for
        assertNull(video.getVideo());

        // Deleting the file makes the next play of this row fail with the missing-file dialog,
        // error code 2.
        assertTrue(PolyvVideoUtil.validateVideo(VID, 1).delete());
        downloads.getOnItemClickListener().onItemClick(downloads, null, position, position);
        Robolectric.buildActivity(PolyvPlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        waitFor(() -> dialog("本地视频文件不存在，请重新下载(error code 2)") != null);
    }

    @Test
    public void eachUserListsAndWritesOnlyTheirOwnDownloads() {
        startDownload();
        waitFor(() -> saved() != null && saved().isFinished());

        // The second user's tab starts empty although the first user's download of the same vid is
        // finished.
        logInAs("13800000002", "654321");
        assertEquals(0, ((ListView) downloadTab().findViewById(R.id.lv_download)).getCount());
        startDownload();
        waitFor(() -> saved() != null && saved().isFinished());
        // The second user's copy is written to the subfolder "2" of DOWNLOAD_DIR, apart from the
        // first user's.
        assertEquals(new File(Constants.DOWNLOAD_DIR, "2"), PolyvVideoUtil.validateVideo(VID, 1).getParentFile());
    }
}
