/*
 * Runs the photo flow under Robolectric, from the RxPhotos popup or a directly started
 * PhotoActivity through to the result the listener receives. Each test collects the listener's
 * callbacks in a list through record. It feeds PhotoActivity a picked file or a camera result
 * through the shadow activity, then checks the uri, bitmap or failure message handed back. Tests
 * that compress swap the io scheduler for trampoline so the background work finishes inside the
 * calls, and tearDown undoes this after every test.
 */
package com.utils.takephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TakePhotoTest {

    @After
    public void tearDown() {
        // Removes the io scheduler override that some tests set, so it cannot carry into later
        // tests.
        RxJavaPlugins.reset();
        // Each test sets RxPhotos up through getInstance with its own listener, and it is
        // destroyed after each test so the next one sets it up again.
        RxPhotos.destroy();
    }

    /**
     * Turns the listener into list entries: a success adds the PhotoResult, a failure adds only
     * its message, and a cancel adds "cancel". Tests can then check both which callback came and
     * in what order.
     */
    private static TakePhotoListener record(List<Object> outcome) {
        return new TakePhotoListener() {
            @Override
            public void takeSuccess(PhotoResult pr) {
                outcome.add(pr);
            }

            @Override
            public void takeFail(PhotoResult pr, String msg) {
                outcome.add(msg);
            }

            @Override
            public void takeCancel() {
                outcome.add("cancel");
            }
        };
    }

    @Test
    public void galleryPickIsHandedBackCompressed() throws Exception {
        // trampoline runs io work on the calling thread, so compressing and saving finish within
        // the result delivery and the looper idle that follows it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Activity host = Robolectric.setupActivity(Activity.class);
        host.setContentView(new FrameLayout(host));
        // Only the storage permission is granted, not the camera one that is also requested, and
        // the gallery path must still work.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the media store keeps the image saved into it in a file
        Uri savedUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        // A real file behind savedUri, so the saved bytes can be decoded afterwards; the supplier
        // opens it whenever the resolver is asked for an output stream to that uri.
        File saved = new File(host.getCacheDir(), "saved.jpg");
        shadowOf(host.getContentResolver()).registerOutputStreamSupplier(savedUri, () -> {
            try {
                return new FileOutputStream(saved);
            } catch (FileNotFoundException e) {
                // The supplier cannot throw checked exceptions, so a failure to open the file is
                // rethrown unchecked and fails the test.
                throw new IllegalStateException(e);
            }
        });
        File image = new File(host.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 1440 by 2160 image, whose saved copy is expected at exactly half that size, 720 by
            // 1080, with the same 2:3 shape.
            Bitmap.createBitmap(1440, 2160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        List<Object> outcome = new ArrayList<>();
        // Two menu types, each with its own row of permissions: the camera for the first and
        // storage for the second.
        RxPhotos.getInstance(host)
                .requestType(new String[]{"拍照", "从相册选择"})
                .requestPermission(new String[][]{{Manifest.permission.CAMERA}, {Manifest.permission.WRITE_EXTERNAL_STORAGE}})
                .requestBean(new PhotoBean(host.getCacheDir().getPath(), 300, 300, false, true))
                .setTakePhotoResultListener(record(outcome))
                .createPopup();
        // Runs the work createPopup posted, so the popup is showing.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(host.getApplication()).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView().findViewById(R.id.menu_container)).getChildAt(2).performClick();
        // The clicked entry, child 2 of the menu container, is the one that leads to a gallery
        // pick, as the ACTION_PICK check confirms. Idling lets the activity start go through.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(host).getNextStartedActivity();
        // Robolectric only records activity starts, so the recorded intent is replayed into a real
        // PhotoActivity; setup takes it through create and resume, where it asks for the pick.
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, started).setup().get();
        Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image comes back as a file uri in the result data.
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        shadowOf(Looper.getMainLooper()).idle();

        // The first callback must be a success whose uri is the media store entry, not the picked
        // file.
        assertEquals(savedUri, ((PhotoResult) outcome.get(0)).getUri());
        Bitmap compressed = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(720, compressed.getWidth());
        assertEquals(1080, compressed.getHeight());
    }

    @Test
    public void shotIsHandedBackWhenThePageIsRecreatedUnderTheCamera() throws Exception {
        // External storage must be mounted, because the camera output goes into a folder under it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps the folders of the first test that used it; this test's are elsewhere
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so it is cleared through reflection, and FileProvider then
        // builds its roots again against this test's storage directory.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        File dir = new File(Environment.getExternalStorageDirectory(), "photos");
        List<Object> outcome = new ArrayList<>();
        // Set up on the application only to carry the listener, because PhotoActivity is started
        // directly.
        RxPhotos.getInstance(RuntimeEnvironment.getApplication()).setTakePhotoResultListener(record(outcome));
        // opera 0 is the shot path, where the intent the activity starts for a result carries
        // EXTRA_OUTPUT.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("opera", 0)
                .putExtra("bean", new PhotoBean(dir.getPath(), 300, 300, false, false));
        ActivityController<PhotoActivity> controller = Robolectric.buildActivity(PhotoActivity.class, intent).setup();
        // Kept from before the rebuild, because its request code and EXTRA_OUTPUT uri are what the
        // new instance must answer to.
        ShadowActivity.IntentForResult camera = shadowOf(controller.get()).getNextStartedActivityForResult();

        // Destroys and rebuilds the activity as a configuration change would, passing the saved
        // state to the new instance.
        controller.recreate();
        PhotoActivity photo = controller.get();
        // The new instance must not open the camera a second time.
        assertNull(shadowOf(photo).getNextStartedActivityForResult());
        // Called directly with null data, as a camera that writes to EXTRA_OUTPUT returns no data
        // intent, so the result has to be matched from state the rebuilt page restored.
        photo.onActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        PhotoResult shot = (PhotoResult) outcome.get(0);
        // The shot's uri must be the one handed to the camera before the rebuild.
        assertEquals(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), shot.getUri());
        assertNotNull(shot.getBm());
    }

    @Test
    public void pickThatCannotBeCompressedNorSavedIsReportedAsFailed() throws Exception {
        // trampoline again, so the failing work reports back within the idle below.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Activity host = Robolectric.setupActivity(Activity.class);
        // Text bytes under an image's name, so the name alone does not make the file decodable.
        File notAnImage = new File(host.getCacheDir(), "notes.png");
        try (FileOutputStream out = new FileOutputStream(notAnImage)) {
            out.write("not an image".getBytes());
        }
        List<Object> outcome = new ArrayList<>();
        RxPhotos.getInstance(host).setTakePhotoResultListener(record(outcome));
        // opera 1 opens the gallery pick during setup, without going through the popup.
        Intent intent = new Intent(host, PhotoActivity.class).putExtra("opera", 1)
                .putExtra("bean", new PhotoBean(host.getCacheDir().getPath(), 300, 300, false, true));
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAnImage)));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one callback is expected, a failure with this message, and no success or cancel.
        assertEquals(Arrays.asList("图片保存失败"), outcome);
    }
}
