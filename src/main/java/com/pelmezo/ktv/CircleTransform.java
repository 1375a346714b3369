package com.pelmezo.ktv;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops an image to a circle (singer heads).
 */
public class CircleTransform extends CircleCrop {
}
