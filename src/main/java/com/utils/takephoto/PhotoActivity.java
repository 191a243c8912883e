/*
 * A screen with no layout of its own that runs one photo flow for the shared RxPhotos instance. It
 * opens the camera or the gallery depending on the "opera" extra, and can then chain into the
 * system crop screen. When the image comes back, it decodes the bitmap, hands the PhotoResult to
 * RxPhotos and finishes. Uris are kept across recreation so that a result arriving after a restart
 * can still be read. A cancelled or failed step is reported through RxPhotos before finishing.
 */
package com.utils.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * 拍照、相册选择
 */

public class PhotoActivity extends Activity {
    //拍摄照片的临时文件
    private File mTempFile;
    //拍照和相册结果的uri
    private Uri mUri;
    /**
     * This is the file the crop screen writes into. It is created fresh for each crop.
     */
    private File mCropImageFile;
    /**
     * A file uri for mCropImageFile. It is passed to the crop screen as its output and read back
     * when IMAGE_CROP_REQUEST returns.
     */
    private Uri mCropUri;
    /**
     * 0 opens the camera and 1 opens the gallery. The value is the menu position sent by
     * TakePhotoPopup, so the order of the method labels must match.
     */
    private int mOperaType;
    /**
     * The request codes tell onActivityResult which screen is returning.
     */
    private static final int IMAGE_CAMERA_REQUEST = 202;
    private static final int IMAGE_CROP_REQUEST = 203;
    private static final int IMAGE_PHOTO_REQUEST = 204;

    /**
     * Holds the crop and compress switches, the output directory and the crop output size. It is
     * read from the "bean" extra, or defaults to a new PhotoBean when there are no extras.
     */
    private PhotoBean mPhotoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            mOperaType = getIntent().getExtras().getInt("opera", 0);
            mPhotoBean = getIntent().getExtras().getParcelable("bean");
        } else {
            mOperaType = 0;
            mPhotoBean = new PhotoBean();
        }

        // Work starts right away, so this activity only exists to run the camera, picker or crop
        // screen and receive its result. Recreated while that screen is open, it keeps its uris
        // and waits for the result instead of opening the screen again.
        if (savedInstanceState != null) {
            mUri = savedInstanceState.getParcelable("uri");
            mCropUri = savedInstanceState.getParcelable("cropUri");
            return;
        }
        operaMethod();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("uri", mUri);
        outState.putParcelable("cropUri", mCropUri);
    }

    /***
     * 回调，包括裁切结果，以及结果保存到手机的uri
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PhotoResult pr = new PhotoResult();
        try {
            // Any result other than OK, including backing out of the camera, gallery or crop
            // screen, is reported as a cancel.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    //拍照返回
                    case IMAGE_CAMERA_REQUEST:
                        //需要裁剪，进行裁剪，否则吧图片保存到本地，并且getBitmap
                        if (mPhotoBean.isCrop()) {
                            // Returns without finishing, because the activity must stay alive to
                            // receive the crop result; no callback is sent yet.
                            cropImageUri(mUri);
                            return;
                        }
                        pr.setUri(mUri);
                        // The photo is decoded at full size here, and compression, if any, happens
                        // later in RxPhotos.
                        pr.setBm(MediaStore.Images.Media.getBitmap(getContentResolver(), mUri));
                        break;
                    //裁剪返回
                    case IMAGE_CROP_REQUEST:
                        pr.setUri(mCropUri);
                        pr.setBm(MediaStore.Images.Media.getBitmap(getContentResolver(), mCropUri));
                        break;
                    //选择图片
                    case IMAGE_PHOTO_REQUEST:
                        if (mPhotoBean.isCrop()) {
                            // The gallery's content uri becomes the source image for the crop
                            // screen.
                            cropImageUri(data.getData());
                            return;
                        }
                        pr.setUri(data.getData());
                        pr.setBm(MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData()));
                        break;
                }
            } else {
                // cancel() notifies the listener and clears the shared RxPhotos instance.
                RxPhotos.getInstance(this).cancel();
                finish();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Reached when getBitmap cannot read any of the three uris.
            RxPhotos.getInstance(this).fail(pr, "图片读取失败");
            finish();
            return;
        }
        // compress chooses between an immediate success and the background compress path.
        RxPhotos.getInstance(this).handlerPhoto(pr, mPhotoBean.isCompress());
        finish();
    }

    private void operaMethod() {
        switch (mOperaType) {
            case 0:
                openCamera();
                break;
            case 1:
                openPhoto();
                break;
        }
    }

    /***
     * 调用相机拍照
     */
    private void openCamera() {
        // The camera output file lives under the bean's file path, so external storage must be
        // mounted; otherwise only a toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File files = new File(mPhotoBean.getFilePath());
            if (!files.exists()) {
                boolean result = files.mkdirs();
                Log.e("创建目录结果：", result + "");
            }
            // The name comes from the current milliseconds. A file that already exists is deleted
            // and recreated empty, so the camera writes into a new file.
            mTempFile = new File(mPhotoBean.getFilePath(), System.currentTimeMillis() + ".png");
            try {
                if (!mTempFile.exists()) {
                    boolean result = mTempFile.createNewFile();
                    Log.e("创建文件结果：", result + "");
                } else {
                    boolean result = mTempFile.delete();
                    boolean result2 = mTempFile.createNewFile();
                    Log.e("删除文件结果：", result + "");
                    Log.e("创建文件结果：", result2 + "");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            //调用系统相机
            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //授予临时读取uri权限
            intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //赋为共享文件提供新的Uri
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // Before Android N a plain file uri can be handed to the camera app.
                mUri = Uri.fromFile(mTempFile);
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                startActivityForResult(intentCamera, IMAGE_CAMERA_REQUEST);
            } else {
                // From N up a content uri is required. The authority is the package name plus
                // ".provider", which must match a FileProvider declared for the app.
                mUri = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".provider", mTempFile);
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                startActivityForResult(intentCamera, IMAGE_CAMERA_REQUEST);
            }
        } else {
            Toast.makeText(this, "手机内存卡被占用", Toast.LENGTH_SHORT).show();
        }
    }

    /***
     * 选择相册图片
     */
    private void openPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        // This replaces the action given to the constructor, so the gallery is opened with
        // ACTION_PICK filtered to images.
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");//相片类型
        startActivityForResult(intent, IMAGE_PHOTO_REQUEST);
    }

    /***
     * 裁剪图片的方法
     * @param uris 获取图片资源的uri
     */
    private void cropImageUri(Uri uris) {
        File files = new File(mPhotoBean.getFilePath());
        if (!files.exists()) {
            boolean result = files.mkdirs();
            Log.e("创建目录结果：", result + "");
        }
        // The "CUT_DOWN_" prefix and the timestamp keep crop outputs apart from camera files in
        // the same folder.
        mCropImageFile = new File(mPhotoBean.getFilePath(), "CUT_DOWN_" + System.currentTimeMillis() + ".png");
        try {
            if (!mCropImageFile.exists()) {
                boolean result = mCropImageFile.createNewFile();
                Log.e("创建文件结果：", result + "");
            } else {
                boolean result = mCropImageFile.delete();
                boolean result2 = mCropImageFile.createNewFile();
                Log.e("删除文件结果：", result + "");
                Log.e("创建文件结果：", result2 + "");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        mCropUri = Uri.fromFile(mCropImageFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From N up, the crop screen is allowed to read the source uri, which may be a
            // FileProvider or gallery content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropUri);
        intent.setDataAndType(uris, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // 裁剪框比例 1:1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //输出尺寸
        intent.putExtra("outputX", mPhotoBean.getOutputX());
        intent.putExtra("outputY", mPhotoBean.getOutputY());
        // With return-data off, the crop result is written to mCropUri instead of being returned
        // inside the intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, IMAGE_CROP_REQUEST);
    }
}
