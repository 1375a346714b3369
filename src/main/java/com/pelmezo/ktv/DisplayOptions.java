package com.pelmezo.ktv;

import com.bumptech.glide.request.RequestOptions;

/**
 * Image options of the head portrait: a circle.
 */
public class DisplayOptions extends RequestOptions {
    public DisplayOptions build() {
        return (DisplayOptions) circleCrop();
    }
}
