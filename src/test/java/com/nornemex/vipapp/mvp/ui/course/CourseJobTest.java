/*
 * Drives the course screen through the app's real activities under Robolectric. open() goes from
 * MainActivity's Course tab to CourseActivity using the intent the tap recorded, and each test
 * works from there. Answers from the server arrive on the main looper, so waits go through
 * TestServer.await, which idles that looper. Started activities are read from Robolectric's shadow
 * rather than run, except where a test builds one itself, as with the PDF viewer that
 * ShadowPdfRenderer lets draw a page. The two downloaded-files tests build NormalDownloadFg
 * directly over files under Constants.PDF_DIR.
 */
package com.nornemex.vipapp.mvp.ui.course;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.TestServer;
import com.nornemex.vipapp.app.Constants;
import com.nornemex.vipapp.app.HtmlParams;
import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.live.activity.PolyvLivePlayerActivity;
import com.nornemex.vipapp.mvp.adapter.DownloadAdapter;
import com.nornemex.vipapp.mvp.ui.PDFActivity;
import com.nornemex.vipapp.mvp.ui.main.MainActivity;
import com.nornemex.vipapp.mvp.ui.main.NormalDownloadFg;
import com.nornemex.vipapp.mvp.ui.web.WebActivity;
import com.nornemex.vipapp.polyv.demand.PolyvPlayerActivity;
import com.nornemex.vipapp.weight.pb.NumberProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import static com.nornemex.vipapp.Screens.courseTab;
import static com.nornemex.vipapp.Screens.tap;
import static com.nornemex.vipapp.Screens.text;
import static com.nornemex.vipapp.Screens.waitForPicture;
import static com.nornemex.vipapp.Screens.waitForToast;
import static com.nornemex.vipapp.TestServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course screen's jobs (lessons, courseware, exams, consult), through the app's screens, logged in
 * as 13800000001 of the stand-in server, who owns course 101. The download of a lesson from the list to
 * the Download tab is PolyvDownloadTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseJobTest {

    @Before
    public void setUp() throws Exception {
        // The server must be running before logIn, which stores the token that every later request
        // carries.
        TestServer.start();
        TestServer.logIn("13800000001", "123456");
    }

    /** Course 101 as the Course tab opens it. */
    private static CourseActivity open() {
        // setupActivity takes the main screen through create, start and resume, so its Course tab
        // requests its list.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView courses = courseTab(main);
        // The course rows come from the server, so the test waits until at least one is laid out.
        await(() -> courses.getChildCount() > 0);
        tap(courses.getChildAt(0));
        // Robolectric records the intent instead of starting the activity; building CourseActivity
        // with it passes the same extras the app would.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
    }

    /** The lesson list with the first chapter expanded. */
    private static RecyclerView lessons(CourseActivity course) {
        RecyclerView rows = course.findViewById(R.id.fg_course_list_rv);
        // Two rows are the two chapters, both collapsed; tapping the first one's expand control
        // adds its lessons below it.
        await(() -> rows.getChildCount() == 2);
        tap(rows.getChildAt(0), R.id.course_item_lv0_type);
        return rows;
    }

    @Test
    public void aCourseOpensWithItsTitleAndChaptersThatExpandAndCollapse() {
        CourseActivity course = open();
        assertEquals("高等数学全程班", text(course.getWindow().getDecorView(), R.id.all_toolbar_title));
        RecyclerView rows = lessons(course);
        // Four rows are the two chapters plus the first chapter's two lessons.
        assertEquals(4, rows.getChildCount());
        assertEquals("第一章 极限与连续", text(rows.getChildAt(0), R.id.course_item_lv0_title));
        assertEquals("收起", text(rows.getChildAt(0), R.id.course_item_lv0_type));
        assertEquals("数列的极限", text(rows.getChildAt(1), R.id.course_item_lv1_name));
        // The lesson thumbnail loads asynchronously, so the test waits for its picture.
        waitForPicture(rows.getChildAt(1).findViewById(R.id.course_item_lv1_thumb));
        assertEquals("函数的连续性（直播）", text(rows.getChildAt(2), R.id.course_item_lv1_name));
        assertEquals("第二章 导数与微分", text(rows.getChildAt(3), R.id.course_item_lv0_title));
        // a tap on the chapter's row folds it again
        tap(rows.getChildAt(0));
        assertEquals(2, rows.getChildCount());
        assertEquals("展开", text(rows.getChildAt(0), R.id.course_item_lv0_type));
    }

    @Test
    public void aRecordedLessonPlaysItsVidAndALiveOnePostsTheTraceAndPlaysItsChannel() {
        RecyclerView rows = lessons(open());
        CourseActivity course = (CourseActivity) rows.getContext();
        // On a recorded lesson this control starts PolyvPlayerActivity with the video id in
        // "value" and the lesson id in "param2".
        tap(rows.getChildAt(1), R.id.course_item_lv1_word3);
        Intent demand = shadowOf(course).getNextStartedActivity();
        assertEquals(PolyvPlayerActivity.class.getName(), demand.getComponent().getClassName());
        assertEquals("vidmath1011_1", demand.getStringExtra("value"));
        assertEquals("1011", demand.getStringExtra("param2"));

        tap(rows.getChildAt(2), R.id.course_item_lv1_word1);
        Intent live = shadowOf(course).getNextStartedActivity();
        assertEquals(PolyvLivePlayerActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("cid-math-1012", live.getStringExtra("channelId"));
        // The nickname extra is the user's mobile with its middle digits masked.
        assertEquals("138****0001", live.getStringExtra("nickName"));
        // one of the course's three lessons is now studied (only the lesson list's live lessons post it)
        DataManager dataManager = ShopApp.getAppComponent().getDataManager();
        // The trace is posted asynchronously, so each poll repeats the user-course request until
        // per reaches 33. One studied lesson of three is 1/3, and 33 results whether that is
        // rounded or truncated.
        await(() -> {
            ShopApp.getInstance().setArrayMap(true, "token", dataManager.getToken(), "userId", dataManager.getUserInfo("id"), "pageNo", 1);
            return dataManager.getUserCourse(ShopApp.getInstance().getArrayMap()).blockingFirst()
                    .getResponse().getUserCourseBeans().get(0).getPer() == 33;
        });
    }

    @Test
    @Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
    public void theCoursewareTabListsTheFilesAndATappedOneDownloadsWithProgressIntoThePdfViewer() throws Exception {
        // Write permission lets the download go into Constants.PDF_DIR.
        shadowOf(ShopApp.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CourseActivity course = open();
        // The tab at index 1 is the courseware list.
        tap(((ViewGroup) course.findViewById(R.id.course_tab)).getChildAt(1));
        RecyclerView files = course.findViewById(R.id.fg_download_rv);
        await(() -> files.getChildCount() == 2);
        assertEquals("math-ch1.pdf", text(files.getChildAt(0), R.id.download_name));
        assertEquals("math-ch2.pdf", text(files.getChildAt(1), R.id.download_name));

        files.getChildAt(0).performClick();
        // the dialog shows before the download's first answer is handled
        View dialog = null;
        // runOneTask runs main-looper tasks one at a time, up to 50, so the dialog is caught while
        // it is still showing; letting the looper run freely could finish the download and remove
        // the dialog first.
        for (int i = 0; dialog == null && i < 50; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Fragment shown = course.getSupportFragmentManager().findFragmentByTag("pb_dialog");
            dialog = shown == null ? null : shown.getView();
        }
        assertNotNull(dialog);
        // peek leaves the recorded intent in place for getNextStartedActivity below.
        await(() -> shadowOf(course).peekNextStartedActivity() != null);
        waitForToast("下载完成");
        assertNull(course.getSupportFragmentManager().findFragmentByTag("pb_dialog"));
        // The dialog's view, kept after the dialog is removed, still shows its last message with
        // the 772-byte size and a full bar.
        assertEquals("等待预览中，总大小为：(772B)", text(dialog, R.id.msg_progress_bar));
        assertEquals(100, ((NumberProgressBar) dialog.findViewById(R.id.number_progress_bar)).getProgress());

        Intent intent = shadowOf(course).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), intent.getComponent().getClassName());
        File pdf = new File(intent.getStringExtra("param1"));
        assertEquals(new File(Constants.PDF_DIR, "math-ch1.pdf"), pdf);
        // The saved file must match the server's copy byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/pdf/math-ch1.pdf")), Files.readAllBytes(pdf.toPath()));

        // Building the viewer runs PdfRenderer, which ShadowPdfRenderer serves through PDFBox.
        PDFActivity viewer = Robolectric.buildActivity(PDFActivity.class, intent).setup().get();
        assertEquals("math-ch1.pdf", text(viewer.getWindow().getDecorView(), R.id.all_toolbar_title));
        // "1/1" means the document has exactly one page.
        assertEquals("1/1", text(viewer.getWindow().getDecorView(), R.id.pdf_tv_page));
        Bitmap page = ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.pdf_iv_page)).getDrawable()).getBitmap();
        // the title line of the first page is drawn dark on white near its top
        assertEquals(Color.WHITE, page.getPixel(2, 2));
        assertTrue(darkPixels(page, page.getHeight() / 10) > 0);
    }

    /**
     * Counts pixels in rows 0 to rows-1 across the full width whose red channel is below 128. Only
     * red is read, so black or gray text counts. For a page 1000 pixels high, the caller passes
     * 100 rows.
     */
    private static int darkPixels(Bitmap bitmap, int rows) {
        int dark = 0;
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                dark += Color.red(bitmap.getPixel(x, y)) < 128 ? 1 : 0;
            }
        }
        return dark;
    }

    /** The downloaded-files list of the folder named, shown in the main screen; it asks for its files at once. */
    private static NormalDownloadFg localFiles(String folder) {
        // Permission must be granted before the fragment reads the folder, since it asks for its
        // files at once.
        shadowOf(ShopApp.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        NormalDownloadFg files = NormalDownloadFg.getInstance(folder, null);
        // commitNow adds the fragment synchronously, so getView is available as soon as this
        // returns.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, files).commitNow();
        return files;
    }

    @Test
    public void theDownloadedFilesListOpensWithItsList() {
        // An existing but empty folder 101 is enough for the list to set up its adapter.
        new File(Constants.PDF_DIR, "101").mkdirs();
        RecyclerView list = localFiles("101").getView().findViewById(R.id.fg_download_rv);
        assertNotNull(list.getAdapter());
    }

    @Test
    public void theDownloadedFilesListOfAFileThatIsNoFolderListsNothing() throws Exception {
        new File(Constants.PDF_DIR).mkdirs();
        // A regular file named "notes" stands where a folder is expected, and the list must then
        // hold no entries.
        new FileOutputStream(new File(Constants.PDF_DIR, "notes")).close();
        RecyclerView list = localFiles("notes").getView().findViewById(R.id.fg_download_rv);
        assertEquals(0, ((DownloadAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void theExamsTabLoadsItsPageWithTheUsersToken() {
        CourseActivity course = open();
        // The tab at index 2 is exams; its web view's URL is HOST with the path and the stored
        // token appended.
        tap(((ViewGroup) course.findViewById(R.id.course_tab)).getChildAt(2));
        WebView web = course.findViewById(R.id.course_test_web);
        assertEquals(HtmlParams.HOST + "exam/myExam?token=" + ShopApp.getAppComponent().getDataManager().getToken(),
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void consultOpensTheUrlTheServerGave() {
        CourseActivity course = open();
        // The consult button asks the server for a URL, so the test waits for the WebActivity
        // start that carries it in "app_url".
        tap(course, R.id.course_btn_consult);
        await(() -> shadowOf(course).peekNextStartedActivity() != null);
        Intent web = shadowOf(course).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(HtmlParams.HOST + "web/consult?courseId=101", web.getStringExtra("app_url"));
    }
}
