package com.pelmezo.ktv;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Glide's centre-crop transformation under its short name.
 */
public class sl extends CenterCrop {
}
