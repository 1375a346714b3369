package com.pelmezo.ktv;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.List;

/** Errors of ModelLoaderRegistry. */
public final class LoaderErrors {
    private LoaderErrors() {
    }

    /** No registered loader handles the model; Glide's exception of the same meaning. */
    public static class NoLoaderException extends Registry.NoModelLoaderAvailableException {
        public NoLoaderException(@NonNull Object model) {
            super(model);
        }

        public <M> NoLoaderException(@NonNull M model, @NonNull List<ModelLoader<M, ?>> matchingButNotHandlingModelLoaders) {
            super(model, matchingButNotHandlingModelLoaders);
        }
    }
}
