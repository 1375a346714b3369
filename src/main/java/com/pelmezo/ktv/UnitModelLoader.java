/*
 * Glide model loader that uses the model itself as the loaded data: buildLoadData keys the load on
 * an AppVersionKey built from the model and pairs it with a UnitFetcher that hands the same object
 * straight back to the callback. handles() accepts every model, and the Factory always returns the
 * shared INSTANCE, so one loader serves every model type through unchecked casts.
 */
package com.pelmezo.ktv;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;

@SuppressWarnings("rawtypes")
public class UnitModelLoader<Model> implements ModelLoader<Model, Model> {
    /**
     * Raw-typed singleton; the loader keeps no per-type state, so getInstance() casts it to any
     * Model.
     */
    public static final UnitModelLoader<?> INSTANCE = new UnitModelLoader();

    @SuppressWarnings("unchecked")
    public static <T> UnitModelLoader<T> getInstance() {
        return (UnitModelLoader<T>) INSTANCE;
    }

    @Deprecated
    public UnitModelLoader() {
        // Do nothing.
    }

    @Override
    public LoadData<Model> buildLoadData(@NonNull Model model, int width, int height,
            @NonNull Options options) {
        return new LoadData<>(new AppVersionKey(model),
                new UnitFetcher<>(model));
    }

    @Override
    public boolean handles(@NonNull Model model) {
        return true;
    }

    /**
     * build() ignores multiFactory and returns the shared loader rather than a new one.
     */
    public static class Factory<Model> implements ModelLoaderFactory<Model, Model> {
        public static final Factory<?> INSTANCE = new Factory<>();

        @SuppressWarnings("unchecked")
        public static <T> Factory<T> getInstance() {
            return (Factory<T>) INSTANCE;
        }

        @Deprecated
        public Factory() {
            // Do nothing.
        }

        @NonNull
        @Override
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
            return UnitModelLoader.getInstance();
        }
    }

    public static class UnitFetcher<Model> implements DataFetcher<Model> {
        public final Model model;

        public UnitFetcher(Model model) {
            this.model = model;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Class<Model> getDataClass() {
            // The model's runtime class, e.g. a String model gives String.class; needs a non-null
            // model.
            return (Class<Model>) model.getClass();
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public void loadData(
                @NonNull Priority priority,
                @NonNull DataCallback<? super Model> callback) {
            // Delivered at once on the calling thread, so cancel() and cleanup() have nothing to
            // undo.
            callback.onDataReady(model);
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // Reports every load as LOCAL data.
            return DataSource.LOCAL;
        }
    }
}
