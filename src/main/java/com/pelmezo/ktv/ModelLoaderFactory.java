package com.pelmezo.ktv;

/** Builds a model loader; a Glide factory whose teardown has nothing to release. */
public interface ModelLoaderFactory<Model, Data> extends com.bumptech.glide.load.model.ModelLoaderFactory<Model, Data> {
    @Override
    default void teardown() {
    }
}
