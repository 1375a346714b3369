package com.pelmezo.ktv;

import com.bumptech.glide.request.RequestOptions;

/**
 * Makes the default image options.
 */
public class ImageOptionsBuilder {

    public RequestOptions build() {
        return new RequestOptions();
    }
}
