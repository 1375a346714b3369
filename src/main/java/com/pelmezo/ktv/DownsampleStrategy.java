package com.pelmezo.ktv;

/**
 * How far a decoded image is scaled for a target size; handed on to one of Glide's strategies
 * (CENTER_OUTSIDE by default).
 */
public final class DownsampleStrategy {
    public static final DownsampleStrategy CENTER_OUTSIDE =
            new DownsampleStrategy(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.CENTER_OUTSIDE);
    public static final DownsampleStrategy FIT_CENTER =
            new DownsampleStrategy(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.FIT_CENTER);
    public static final Option<DownsampleStrategy> OPTION = Option.disk(
            "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", CENTER_OUTSIDE);

    private final com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy;

    public DownsampleStrategy(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        this.strategy = strategy;
    }

    public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        return strategy.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
    }
}
