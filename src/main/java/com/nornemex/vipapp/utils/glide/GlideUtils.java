/*
 * Loads a Bitmap or a URL into an ImageView with Glide, shaped either with rounded corners
 * (GlideRoundTransform, given 5 in every call) or as a circle. Some overloads also take
 * placeholder and error drawables. Each request starts from Glide.with(context), so it follows
 * that context's lifecycle.
 */
package com.nornemex.vipapp.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Describe: GlideImageUtils工具类
 */
public class GlideUtils {

    /**
     * 加载圆角
     */
    public static void loadImage(Context context, Bitmap bitmap, ImageView imageView) {
        // All three rounded loaders pass the same value 5 to GlideRoundTransform, so changing the
        // corner shape means editing each of them.
        Glide.with(context).load(bitmap).apply(new RequestOptions()
                .transform(new GlideRoundTransform(5))).into(imageView);
    }

    public static void loadImage(Context context, String bitmapUrl, ImageView imageView) {
        Glide.with(context).load(bitmapUrl).apply(new RequestOptions()
                .transform(new GlideRoundTransform(5))).into(imageView);
    }

    /**
     * 通用图片加载
     */
    public static void loadImage(Context context,
                                 String bitmapUrl,
                                 ImageView imageView,
                                 @DrawableRes int placeHolderId,
                                 @DrawableRes int errorHolderId) {
        // The placeholder shows while the image loads and the error drawable shows if loading
        // fails; Glide applies the transform only to the loaded image, not to these drawables.
        Glide.with(context).load(bitmapUrl).apply(new RequestOptions()
                .transform(new GlideRoundTransform(5))
                .placeholder(placeHolderId)
                .error(errorHolderId)).into(imageView);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(Context context, Bitmap bitmap, ImageView imageView) {
        // The Bitmap and URL circle loaders use the custom GlideCircleTransform.
        Glide.with(context).load(bitmap).apply(new RequestOptions().transform(new GlideCircleTransform())).into(imageView);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(Context context, String bitmapUrl, ImageView imageView) {
        Glide.with(context).load(bitmapUrl).apply(new RequestOptions().transform(new GlideCircleTransform())).into(imageView);
    }

    /**
     * 通用Circle图片加载
     */
    public static void loadCircleImage(Context context,
                                       String bitmapUrl,
                                       ImageView imageView,
                                       @DrawableRes int placeHolderId,
                                       @DrawableRes int errorHolderId) {
        // This overload uses Glide's built-in circleCrop instead of GlideCircleTransform, along
        // with the placeholder and error drawables.
        Glide.with(context).load(bitmapUrl).apply(new RequestOptions().circleCrop()
                .placeholder(placeHolderId)
                .error(errorHolderId)).into(imageView);
    }

}
