package com.nornemex.vipapp.utils.glide;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops an image to a circle.
 */
public class GlideCircleTransform extends CircleCrop {
}
