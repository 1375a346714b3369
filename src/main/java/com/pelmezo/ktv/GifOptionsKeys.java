package com.pelmezo.ktv;

import com.bumptech.glide.load.DecodeFormat;

/**
 * Options are identified by these key strings; changing a string yields a different option.
 */
public final class GifOptionsKeys {
    /**
     * Whether to disable GIF animation, defaults to false.
     */
    public static final Option<Boolean> DISABLE_ANIMATION = Option.disk(
            "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);

    /**
     * The decode format for GIF frames.
     */
    public static final Option<DecodeFormat> DECODE_FORMAT = Option.disk(
            "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
            DecodeFormat.DEFAULT);
}
