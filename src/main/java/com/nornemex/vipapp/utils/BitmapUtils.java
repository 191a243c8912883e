package com.nornemex.vipapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * 图片压缩: shrinks a picture for upload.
 */
public class BitmapUtils {

    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the picture, sampled down so that its longer side is at most about MAX_SIDE.
     */
    public static Bitmap getBitmapFormUri(File file) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
        int sample = 1;
        // The sample stays a power of two. For a 4000 px side, 4000/2 = 2000 and 4000/4 = 1000,
        // which gives a sample of 4. A file that cannot be read leaves the sizes at -1 and the
        // sample at 1.
        while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
    }

    /**
     * The picture as JPEG.
     */
    public static InputStream bmToIS(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality is 80 of 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return new ByteArrayInputStream(out.toByteArray());
    }
}
