/*
 * Decodes an image from a content uri at a reduced sample size so that it fits within a given
 * width and height. The stream is read twice. The first read only measures the image, and the
 * second decodes it with a whole-number sample rate worked out from the longer side. Any
 * IOException is printed and gives null, as does an image whose size cannot be read.
 */
package com.utils.takephoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片压缩工具类
 */

public class CompressUtils {
    public static Bitmap getBitmapFromUri(Activity activity, Uri uri, float screenWidth, float screenHeight) {
        try {
            // 读取uri所在的图片
            InputStream isz = activity.getContentResolver()
                    .openInputStream(uri);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            //只加载bitmap边界
            opts.inJustDecodeBounds = true;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // With inJustDecodeBounds set, this pass only fills outWidth and outHeight. It
            // consumes the stream, which is why the uri is opened again below.
            BitmapFactory.decodeStream(isz, null, opts);
            isz.close();

            int originalWidth = opts.outWidth;
            int originalHeight = opts.outHeight;
            //没获取到原图的宽高，返回null
            if (originalWidth == -1 || originalHeight == -1) {
                return null;
            }
            //获取当前设备屏幕的大小，得到图片采样率
            //假如：一个800*480的图片，在分辨率是480*320的屏幕上显示，那么显示的时候缩放的比例是0.6（480/800即0.6）。
            //缩放的作用是将原图缩小到屏幕分辨率大小，这样在手机上显示图片效果更好。
            //但实际上这个缩放的过程还是比较耗内存的，不管原图是800*480的还是800*600的在480*320的屏幕上一开始是要占用相同的内存，然后再缩放。
            //  计算图片在本屏幕上显示的宽度，和原图到当前屏幕上的缩放比例

            //原图到目标屏幕的缩放比例
            int cdRatio = 1;//采样率
            if (originalWidth > originalHeight && originalWidth > screenWidth) {//如果图片尺寸超过屏幕宽度，则计算出适应屏幕宽高的尺寸
                // This is a landscape image wider than the bounds. For example, 4000x3000 against
                // a width of 720 gives (int)(5.55) = 5.
                cdRatio = (int) (originalWidth / screenWidth);
            } else if (originalWidth < originalHeight && originalHeight > screenHeight) {//如果图片尺寸超过手机屏高度，则计算出适应屏幕的尺寸
                // This is a portrait image taller than the bounds. For example, 3000x4000 against
                // a height of 1080 gives (int)(3.70) = 3.
                cdRatio = (int) (originalHeight / screenHeight);
            }

            // Keeps the sample rate at least 1, so the image is never asked to grow.
            if (cdRatio <= 0) //缩放比例
                cdRatio = 1;

            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            //边界处理：inSampleSize决定压缩后图片的宽、高为原来的多少分之一，默认值为1，如果小于1，会当做1处理，这个值越大，生成的图片越小。
            newOpts.inSampleSize = cdRatio;
            newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            isz = activity.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(isz, null, newOpts);
            //处理完成，关闭流
            if (isz != null) {
                isz.close();
            }
            Log.e("getBitmapFromUri: ", "压缩结束");
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
