/*
 * Static helpers that load images into an ImageView with Glide, either from a URL string or from a
 * drawable resource id.
 */
package com.talrarel.ui.common.glide;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    public static void load(Context context,ImageView imageView,String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadAsGif(Context context,ImageView imageView, @DrawableRes int id) {
        // Center-crops the resource, and DiskCacheStrategy.DATA keeps only the source data on
        // disk, not the cropped result.
        RequestOptions options = new RequestOptions()
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context).load(id).apply(options).into(imageView);
    }
}
