package com.pelmezo.ktv;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the loader factories registered with ModelLoaderRegistry, in order, and builds the
 * loaders for a model class. It is handed to the factories as Glide's factory of loaders.
 */
public class MultiModelLoaderFactory extends com.bumptech.glide.load.model.MultiModelLoaderFactory {

    private static final class Entry<Model, Data> {
        final Class<Model> modelClass;
        final Class<Data> dataClass;
        final com.bumptech.glide.load.model.ModelLoaderFactory<? extends Model, ? extends Data> factory;

        Entry(Class<Model> modelClass, Class<Data> dataClass,
              com.bumptech.glide.load.model.ModelLoaderFactory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }

        boolean handles(Class<?> model) {
            return modelClass.isAssignableFrom(model);
        }
    }

    private final List<Entry<?, ?>> entries = new ArrayList<>();

    public MultiModelLoaderFactory(@NonNull Pools.Pool<List<Throwable>> throwableListPool) {
        super(throwableListPool);
    }

    public synchronized <Model, Data> void append(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass,
            @NonNull com.bumptech.glide.load.model.ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        entries.add(new Entry<>(modelClass, dataClass, factory));
    }

    @SuppressWarnings("unchecked")
    public synchronized <Model> List<ModelLoader<Model, ?>> build(@NonNull Class<Model> modelClass) {
        List<ModelLoader<Model, ?>> loaders = new ArrayList<>();
        for (Entry<?, ?> entry : entries) {
            if (entry.handles(modelClass)) {
                loaders.add((ModelLoader<Model, ?>) entry.factory.build(this));
            }
        }
        return loaders;
    }

    public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
        List<Class<?>> result = new ArrayList<>();
        for (Entry<?, ?> entry : entries) {
            if (!result.contains(entry.dataClass) && entry.handles(modelClass)) {
                result.add(entry.dataClass);
            }
        }
        return result;
    }

    /** The first registered loader from modelClass to dataClass. */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public synchronized <Model, Data> ModelLoader<Model, Data> build(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
        for (Entry<?, ?> entry : entries) {
            if (entry.handles(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
                return (ModelLoader<Model, Data>) entry.factory.build(this);
            }
        }
        throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
    }
}
