package com.pelmezo.ktv;

/**
 * Base of the generators: keeps the feature flags and the codec.
 */
public abstract class AbstractGenerator extends Generator {
    public int features;
    public final Codec codec;

    public AbstractGenerator(int features, Codec codec) {
        this.features = features;
        this.codec = codec;
    }

    @Override
    public Generator disable(Feature f) {
        features &= ~f.getMask();
        return this;
    }

    @Override
    public void overrideStdFeatures(int values, int mask) {
        features = (features & ~mask) | (values & mask);
    }
}
