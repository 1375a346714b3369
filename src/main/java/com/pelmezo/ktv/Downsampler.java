package com.pelmezo.ktv;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;

/** The decode options that ImageDecoderDownsampler reads, under Glide's option keys and defaults. */
public final class Downsampler {
    public static final Option<DecodeFormat> DECODE_FORMAT = Option.disk(
            "com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeFormat", DecodeFormat.DEFAULT);
    public static final Option<PreferredColorSpace> PREFERRED_COLOR_SPACE = Option.disk(
            "com.bumptech.glide.load.resource.bitmap.Downsampler.PreferredColorSpace", PreferredColorSpace.SRGB);
    public static final Option<Boolean> ALLOW_HARDWARE_CONFIG = Option.disk(
            "com.bumptech.glide.load.resource.bitmap.Downsampler.AllowHardwareDecode", false);

    private Downsampler() {
    }
}
