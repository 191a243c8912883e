/*
 * Robolectric tests of the jobs behind the Mine tab: cache clearing, logout, the version update
 * service, password and profile changes, avatar upload, file upload, study cards and addresses.
 * The ShopServer returned by TestServer.start is kept so that most tests can create a new user of
 * their own with newUser and not collide with data from other tests. Screens are driven with the
 * shared type, tap and confirm helpers, and results are checked through toasts, finishing
 * activities, DataManager reads or started intents. Robolectric does not run the activities and
 * services the app starts, so tests take each started intent from the shadow application and build
 * the component from it by hand. Several tests destroy a screen and then post events, expecting no
 * errors afterwards.
 */
package com.nornemex.vipapp.mvp.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.TestServer;
import com.nornemex.vipapp.app.Constants;
import com.nornemex.vipapp.app.HtmlParams;
import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.component.RxBus;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.core.http.upload.UpFileAsyncTask;
import com.nornemex.vipapp.core.http.upload.UpProgressUpdate;
import com.nornemex.vipapp.core.version.FileEntity;
import com.nornemex.vipapp.core.version.VersionConfig;
import com.nornemex.vipapp.core.version.VersionUpdateConfig;
import com.nornemex.vipapp.core.version.VersionUpdateService;
import com.nornemex.vipapp.event.AddressEvent;
import com.nornemex.vipapp.event.ThumbEvent;
import com.nornemex.vipapp.mvp.ui.dialog.AddressDialogFragment;
import com.nornemex.vipapp.mvp.ui.login.LoginActivity;
import com.nornemex.vipapp.mvp.ui.main.MainActivity;
import com.utils.takephoto.PhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;


import server.ShopServer;

import static com.nornemex.vipapp.Screens.confirm;
import static com.nornemex.vipapp.Screens.courseTab;
import static com.nornemex.vipapp.Screens.errorsAfterPosting;
import static com.nornemex.vipapp.Screens.newUser;
import static com.nornemex.vipapp.Screens.row;
import static com.nornemex.vipapp.Screens.tap;
import static com.nornemex.vipapp.Screens.tapText;
import static com.nornemex.vipapp.Screens.text;
import static com.nornemex.vipapp.Screens.toast;
import static com.nornemex.vipapp.Screens.type;
import static com.nornemex.vipapp.Screens.waitForToast;
import static com.nornemex.vipapp.TestServer.await;
import static com.nornemex.vipapp.TestServer.logIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs behind the Mine tab, through its screens, logged in as a user of the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest {

    /**
     * Server for this test, needed by newUser to register new accounts.
     */
    private ShopServer mServer;
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mServer = TestServer.start();
        mApp = ShopApp.getInstance();
    }

    @Test
    public void settingsShowTheCacheSizeAndClearingEmptiesTheCacheFolders() throws IOException {
        // Four folders, each given one file of 1024 bytes, so the settings button must report 4 ×
        // 1024 bytes as 4.00KB.
        File[] folders = {mApp.getCacheDir(), mApp.getFilesDir(), new File(Constants.PHOTO_DIR), new File(Constants.WEBVIEW_DIR)};
        for (File folder : folders) {
            if (folder.exists()) { // the app's own folders outlive a test
                // Paths are deleted deepest first, so every directory is already empty when its
                // own delete runs. The folder itself goes too, and write's mkdirs creates it
                // again.
                Files.walk(folder.toPath()).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
            write(new File(folder, "kept/some.bin"), new byte[1024]);
        }
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        TextView clear = settings.findViewById(R.id.setting_btn_clear);
        assertEquals("清除缓存（4.00KB）", clear.getText().toString());

        tap(clear);
        confirm(settings, "cache_log");
        // Advances the main looper by two seconds, so work that the clearing posts with a delay
        // runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (File folder : folders) {
            assertEquals(0, folder.list().length);
        }
        assertEquals("清除缓存（0B）", clear.getText().toString());
        waitForToast("清理完成");
    }

    @Test
    public void settingsLeftWhileTheCacheIsClearedAreNotTouchedAfterwards() {
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        tap(settings.get(), R.id.setting_btn_clear);
        confirm(settings.get(), "cache_log");
        // The screen is destroyed before the delayed clearing runs; after the looper catches up,
        // no toast may have been shown for it.
        settings.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, toast());
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() {
        logIn("13800000001", "123456");
        DataManager dataManager = ShopApp.getAppComponent().getDataManager();
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        tap(settings, R.id.setting_btn_out);
        confirm(settings, "out_dialog");

        // Logout resets both the token and the stored user id to empty strings.
        assertEquals("", dataManager.getToken());
        assertEquals("", dataManager.getUserInfo("id"));
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags must be exactly these two, so login starts in a new task and the old task's
        // activities are cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    @Test
    public void versionCheckDownloadsTheNewerApkAndInstallsIt() throws Exception {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        tap(settings, R.id.setting_btn_versionName);
        // First check with the real installed version: the server's version is not newer, so only
        // a toast is shown.
        waitForToast("当前是最新版本：v1.0，无需更新");

        // an older build is installed: the server's version 1 is newer; the app's folders (kept
        // from the sandbox's first test) are on this test's external storage
        ShadowEnvironment.setExternalStorageDirectory(new File(Constants.DOWNLOAD_DIR).getParentFile().getParentFile().toPath());
        // Lowering the installed version code to 0 makes the server's version 1 newer, so the
        // second check offers the update dialog.
        PackageInfo installed = shadowOf(mApp.getPackageManager()).getInternalMutablePackageInfo(mApp.getPackageName());
        installed.versionCode = 0;
        shadowOf(mApp).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(settings, R.id.setting_btn_versionName);
        await(() -> settings.getSupportFragmentManager().findFragmentByTag("version_dialog") != null);
        confirm(settings, "version_dialog");
        // The service is only recorded as started; the test builds it below from this same intent.
        Intent start = shadowOf(mApp).getNextStartedService();
        assertEquals(VersionUpdateService.class.getName(), start.getComponent().getClassName());
        List<FileEntity> refreshed = new ArrayList<>();
        // Registered before the service starts, so every progress broadcast is collected and the
        // last one holds the final state.
        LocalBroadcastManager.getInstance(mApp).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshed.add(intent.getParcelableExtra("FileEntity"));
            }
        }, new IntentFilter("ACTION_REFRESH"));
        Robolectric.buildService(VersionUpdateService.class, start).create().startCommand(0, 1);

        // Peeks so the intent is not used up, and getNextStartedActivity below still returns it.
        await(() -> shadowOf(mApp).peekNextStartedActivity() != null);
        Intent install = shadowOf(mApp).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // In the last progress broadcast, finished must equal length, meaning the whole file was
        // received.
        FileEntity done = refreshed.get(refreshed.size() - 1);
        assertEquals(done.getLength(), done.getFinished());
        File apk = new File(Constants.DOWNLOAD_DIR, done.getFileName());
        // The saved APK must be byte for byte the file that the server serves.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/app-update.apk").toPath()),
                Files.readAllBytes(apk.toPath()));
        // the progress dialog ends full, and closes
        assertEquals(VersionConfig.dialogProgressbar.getMax(), VersionConfig.dialogProgressbar.getProgress());
        assertFalse(VersionConfig.dialogProgressbar.isShowing());
    }

    @Test
    public void theUpdateServiceTakesNoBroadcastsFromOtherApps() {
        ServiceController<VersionUpdateService> service = Robolectric.buildService(VersionUpdateService.class).create();
        for (ShadowApplication.Wrapper registered : shadowOf(mApp).getRegisteredReceivers()) {
            // After create, no receiver registered through the application may listen for
            // ACTION_FININSHED, the action name as the app spells it.
            assertFalse(registered.getIntentFilter().hasAction("ACTION_FININSHED"));
        }
        service.destroy();
    }

    @Test
    public void theUpdateServiceIsNotRestartedWithoutTheUpdateToDownload() {
        // a sticky service is restarted after its process ends with no intent, so with no update
        Intent start = new Intent(mApp, VersionUpdateService.class).setAction("ACTION_START")
                .putExtra("FileEntity", new FileEntity(0, "update.apk", "http://127.0.0.1:1/app-update.apk", 0, 0));
        ServiceController<VersionUpdateService> service = Robolectric.buildService(VersionUpdateService.class, start).create();
        // The service must answer START_NOT_STICKY, so the system does not restart it without this
        // intent.
        assertEquals(Service.START_NOT_STICKY, service.get().onStartCommand(start, 0, 1));
        service.destroy();
    }

    @Test
    public void anUpdateThatCannotBeReachedClosesItsProgressAndSaysSo() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        // A progress dialog that is already showing is handed to the config, so the test can check
        // that a failure closes it.
        ProgressDialog pd = new ProgressDialog(settings);
        pd.show();
        // The download URL points at port 1 on the loopback address, so the connection is expected
        // to fail; startDownLoad only records the service start, and the service is built from
        // that intent below.
        VersionUpdateConfig.getInstance().setContext(settings).setDownLoadUrl("http://127.0.0.1:1/app-update.apk")
                .setFileSavePath(Constants.DOWNLOAD_DIR).setDialogProgressbar(pd).startDownLoad();
        ServiceController<VersionUpdateService> service =
                Robolectric.buildService(VersionUpdateService.class, shadowOf(mApp).getNextStartedService()).create().startCommand(0, 1);
        // The failure must surface as the app's http_error string in a toast.
        waitForToast(mApp.getString(R.string.http_error));
        assertFalse(pd.isShowing());
        service.destroy();
    }

    @Test
    public void changePasswordIsCheckedByTheFormThenTheServer() {
        DataManager dataManager = newUser(mServer, "13600000021", "pass01");
        UpdateActivity update = Robolectric.setupActivity(UpdateActivity.class);
        type(update, R.id.update_et_old, "pass01");
        type(update, R.id.update_et_psd, "pass02");
        // New password and confirmation differ, so the form refuses the request before anything is
        // sent.
        type(update, R.id.update_et_confirm, "pass03");
        tap(update, R.id.update_btn_save);
        waitForToast("新密码输入不一致");
        // The confirmation now matches, but the old password is wrong, so this time the server
        // refuses the change.
        type(update, R.id.update_et_old, "wrong");
        type(update, R.id.update_et_confirm, "pass02");
        tap(update, R.id.update_btn_save);
        waitForToast("原密码错误");
        type(update, R.id.update_et_old, "pass01");
        tap(update, R.id.update_btn_save);
        await(update::isFinishing);
        // Logs in again with the new password through DataManager, passing alternating names and
        // values; the assertion expects key 0 for this login.
        ShopApp.getInstance().setArrayMap(true, "userName", "13600000021", "password", "pass02");
        assertEquals(0, dataManager.login(ShopApp.getInstance().getArrayMap()).blockingFirst().getKey());
    }

    @Test
    public void editProfileSavesNameEmailAndMobile() {
        DataManager dataManager = newUser(mServer, "13600000022", "pass01");
        PersonalActivity personal = Robolectric.setupActivity(PersonalActivity.class);
        assertEquals("13600000022", ((TextView) personal.findViewById(R.id.mine_et_fix_tel)).getText().toString());
        type(personal, R.id.mine_et_name, "小刚");
        // An address with nothing after "@" is refused by the form with a toast.
        type(personal, R.id.mine_et_mail, "xiaogang@");
        tap(personal, R.id.add_btn_right);
        waitForToast("请输入正确的邮箱");
        type(personal, R.id.mine_et_mail, "xiaogang@mail.test");
        type(personal, R.id.mine_et_fix_tel, "13600000099");
        tap(personal, R.id.add_btn_right);
        waitForToast("保存成功");
        // The saved values are read back from the user that DataManager stores after saving.
        assertEquals("小刚", dataManager.getUserInfo("nickName"));
        assertEquals("xiaogang@mail.test", dataManager.getUserInfo("email"));
        assertEquals("13600000099", dataManager.getUserInfo("mobile"));
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploadedAndShownFromTheServersPath() throws Exception {
        DataManager dataManager = newUser(mServer, "13600000023", "pass01");
        List<String> shown = new ArrayList<>();
        // Subscribed before the screen is built, so every avatar URL posted over the bus is
        // recorded.
        RxBus.getDefault().toFlowable(ThumbEvent.class).subscribe(event -> shown.add(event.getUrl()));
        PersonalActivity personal = Robolectric.setupActivity(PersonalActivity.class);
        shadowOf(mApp).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the media store keeps the compressed image in the file it names
        Uri saved = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        ContentResolver resolver = mApp.getContentResolver();
        // Bytes written to this URI are collected in memory; on close they are saved to the file
        // named in the row's DATA column, so the compressed image ends up where the app reads it
        // from.
        shadowOf(resolver).registerOutputStreamSupplier(saved, () -> new ByteArrayOutputStream() {
            @Override
            public void close() throws IOException {
                try (Cursor c = resolver.query(saved, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
                    c.moveToFirst();
                    MineJobTest.write(new File(c.getString(0)), toByteArray());
                }
            }
        });

        tap(personal, R.id.mine_btn_thumb);
        PopupWindow menu = shadowOf(mApp).getLatestPopupWindow();
        // Taps the popup entry at index 2, which this test uses to pick from the gallery.
        tap(((ViewGroup) menu.getContentView().findViewById(R.id.menu_container)).getChildAt(2));
        // PhotoActivity is built from the intent that PersonalActivity started.
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class,
                shadowOf(personal).getNextStartedActivity()).setup().get();
        Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
        File picked = new File(mApp.getCacheDir(), "picked.png");
        writePng(picked);
        // Answers the pick request with a PNG written to the cache folder, which leads
        // PhotoActivity to ask for a crop next.
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(photo).getNextStartedActivityForResult().intent;
        // The cropped image must exist at the EXTRA_OUTPUT path before the crop result is
        // delivered.
        writePng(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(photo).receiveResult(crop, Activity.RESULT_OK, null);

        waitForToast("上传成功");
        ShopApp.getInstance().setArrayMap(true, "userId", dataManager.getUserInfo("id"), "token", dataManager.getToken());
        // Reads the avatar back from the server: a relative path under files/avatar/, which the
        // bus event must have shown exactly once with the host prepended.
        String avatar = dataManager.getUser(ShopApp.getInstance().getArrayMap()).blockingFirst().getUserBean().getAvatar();
        assertTrue(avatar.startsWith("files/avatar/"));
        assertEquals(Collections.singletonList(HtmlParams.HOST + avatar), shown);
    }

    @Test
    public void aFileUploadReportsTheServersAnswer() throws IOException {
        File file = new File(mApp.getCacheDir(), "note.txt");
        write(file, "note".getBytes());
        List<String> answers = new ArrayList<>();
        // Both callbacks append to the same list, so the wait below ends on success and on error
        // alike; an error fails the check because of its prefix.
        new UpFileAsyncTask(new UpProgressUpdate() {
            @Override public void begin() {}
            @Override public void success(String response, boolean success) { answers.add(response); }
            @Override public void error(String msg) { answers.add("error: " + msg); }
        }, HtmlParams.HOST + "upload").execute(file);
        await(() -> !answers.isEmpty());
        // The server answers this path with a page titled "/upload", which must come back as the
        // response text.
        assertTrue(answers.get(0), answers.get(0).contains("<title>/upload</title>"));
    }

    @Test
    public void aStudyCardIsBoundWithTheAddressPickedInTheDialogAndItsCourseIsListed() {
        DataManager dataManager = newUser(mServer, "13600000024", "pass01");
        // Creates an address on the server for the new user first, so the address dialog will list
        // one row.
        ShopApp.getInstance().setArrayMap(true, "token", dataManager.getToken(), "userId", dataManager.getUserInfo("id"),
                "acceptName", "小刚", "province", "福建省", "city", "福州市", "area", "晋安区", "address", "福新路 2 号",
                "mobile", "13600000024", "isDefault", "0");
        dataManager.editUserAddr(ShopApp.getInstance().getArrayMap()).blockingFirst();
        StudyActivity study = Robolectric.setupActivity(StudyActivity.class);
        // Card VIP1001 needs an address, so confirming opens the address dialog; VIP1003 in a
        // later test is bound with no dialog.
        type(study, R.id.card_et_num, "VIP1001");
        tap(study, R.id.card_btn_confirm);
        await(() -> study.getSupportFragmentManager().findFragmentByTag("address_dialog") != null);
        View dialog = ((DialogFragment) study.getSupportFragmentManager().findFragmentByTag("address_dialog")).getView();
        RecyclerView addresses = dialog.findViewById(R.id.address_rv_content);
        await(() -> addresses.getAdapter().getItemCount() == 1);
        // Confirming with no row picked is refused with a toast and keeps the dialog open.
        tap(dialog, R.id.address_btn_confirm);
        waitForToast("请选择地址");
        tap(row(addresses, 0));
        tap(dialog, R.id.address_btn_confirm);
        await(study::isFinishing);
        assertEquals("绑定成功", toast());

        // The newly bound card's course must appear in the course tab of a new main screen.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView courses = courseTab(main);
        await(() -> courses.getAdapter().getItemCount() == 1);
        assertEquals("政治冲刺班", text(row(courses, 0), R.id.normal_course_tv_name));
    }

    @Test
    public void eventsReachNoScreenThatIsGone() throws InterruptedException {
        newUser(mServer, "13600000027", "pass01");
        // a study card's address dialog, closed
        StudyActivity study = Robolectric.setupActivity(StudyActivity.class);
        // Shown with null arguments and dismissed at once, leaving a closed dialog that could
        // still receive events.
        AddressDialogFragment dialog = AddressDialogFragment.getInstance(null, null);
        dialog.show(study.getSupportFragmentManager(), "address_dialog");
        study.getSupportFragmentManager().executePendingTransactions();
        dialog.dismiss();
        // the Mine tab of a main screen that is gone
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.main_normal_menu)).setSelectedItemId(R.id.action_normal_nav4);
        main.pause().stop().destroy();

        // Both events, posted after the dialog closed and the main screen was destroyed, must
        // raise no errors.
        assertEquals(Collections.emptyList(), errorsAfterPosting(new AddressEvent(), new ThumbEvent(HtmlParams.HOST + "files/img/avatar.png")));
    }

    @Test
    public void anAddressListThatIsGoneTakesNoAddressEvent() throws InterruptedException {
        logIn("13800000001", "123456");
        // The screen is destroyed without finishing, so it only goes through the lifecycle calls.
        Robolectric.buildActivity(AddressActivity.class).setup().pause().stop().destroy(); // as on rotation
        assertEquals(Collections.emptyList(), errorsAfterPosting(new AddressEvent()));
    }

    @Test
    public void aStudyCardThatNeedsNoAddressIsBoundStraightAway() {
        newUser(mServer, "13600000025", "pass01");
        StudyActivity study = Robolectric.setupActivity(StudyActivity.class);
        // An empty card number is refused by the form.
        tap(study, R.id.card_btn_confirm);
        waitForToast("卡号不能为空");
        type(study, R.id.card_et_num, "VIP1003");
        tap(study, R.id.card_btn_confirm);
        await(study::isFinishing);
        assertEquals("绑定成功", toast());
        // This card was bound without the address dialog ever being added.
        assertEquals(null, study.getSupportFragmentManager().findFragmentByTag("address_dialog"));
    }

    @Test
    public void addressesAreAddedWithThePickedAreaListedEditedMadeDefaultAndDeleted() {
        newUser(mServer, "13600000026", "pass01");
        AddressActivity list = Robolectric.setupActivity(AddressActivity.class);
        RecyclerView rows = list.findViewById(R.id.address_rv);
        tap(list, R.id.add_btn_right);
        // The add screen is built from the intent that the list started.
        AddActivity add = Robolectric.buildActivity(AddActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        tap(add, R.id.add_btn_ok);
        waitForToast("请输入收货人姓名");
        type(add, R.id.add_tv_name, "小刚");
        type(add, R.id.add_tv_phone, "13600000026");
        type(add, R.id.add_tv_details, "福新路 2 号");
        tap(add, R.id.add_btn_area);
        // Waits for a dialog other than the progress dialog, which is taken to be the area picker.
        await(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The picked province, city and area are each followed by one space.
        assertEquals("福建省 福州市 晋安区 ", ((TextView) add.findViewById(R.id.add_tv_area)).getText().toString());
        tap(add, R.id.add_btn_ok);
        await(add::isFinishing);
        await(() -> rows.getAdapter().getItemCount() == 1);
        // In the list the three names are joined by commas, and the street follows with no
        // separator.
        assertEquals("福建省,福州市,晋安区福新路 2 号", text(row(rows, 0), R.id.address_details));

        // Edit opens AddActivity again, prefilled with the row; only the name is changed.
        tap(row(rows, 0).findViewById(R.id.address_btn_edit));
        AddActivity edit = Robolectric.buildActivity(AddActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        type(edit, R.id.add_tv_name, "王刚");
        tap(edit, R.id.add_btn_ok);
        await(edit::isFinishing);
        await(() -> "王刚".equals(text(row(rows, 0), R.id.address_name)));

        // The new address is not the default; tapping its tag must make the server mark it so.
        assertFalse(row(rows, 0).findViewById(R.id.address_tag).isSelected());
        tap(row(rows, 0).findViewById(R.id.address_tag));
        await(() -> row(rows, 0).findViewById(R.id.address_tag).isSelected());

        tap(row(rows, 0).findViewById(R.id.address_btn_del));
        await(() -> rows.getAdapter().getItemCount() == 0);
        waitForToast("删除成功");
    }

    private static void writePng(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 300 × 300 ARGB bitmap is enough for the app's compress and upload steps.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void write(File file, byte[] bytes) throws IOException {
        // Creates missing parent folders first, so nested paths such as kept/some.bin can be
        // written; an existing file is overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
