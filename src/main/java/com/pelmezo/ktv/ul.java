package com.pelmezo.ktv;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Circle crop of an image load (the rank row's head image).
 */
public class ul extends CircleCrop {
}
