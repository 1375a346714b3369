/*
 * Holds the registered loader factories and a per-model-class cache of the loader lists built from
 * them. Registering appends a factory and empties the cache, so the next lookup for any class
 * rebuilds its list. getLoaders takes the model's runtime class, fetches or builds that class's
 * unmodifiable list, and keeps only the loaders whose handles check accepts this particular model.
 * It throws NoLoaderException when nothing is registered for the class or when no loader accepts
 * the model.
 */
package com.pelmezo.ktv;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.bumptech.glide.load.model.ModelLoader;

public class ModelLoaderRegistry {

    public final LoaderCache cache = new LoaderCache();
    public final MultiModelLoaderFactory loaderFactory;

    public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> throwableListPool) {
        this(new MultiModelLoaderFactory(throwableListPool));
    }

    public ModelLoaderRegistry(@NonNull MultiModelLoaderFactory factory) {
        this.loaderFactory = factory;
    }

    public synchronized <Model, Data> void register(@NonNull Class<Model> modelClass,
                                                    @NonNull Class<Data> dataClass, @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        loaderFactory.append(modelClass, dataClass, factory);
        // Lists cached before this call were built without the new factory and would never include
        // it unless cleared.
        cache.clear();
    }

    public synchronized @NonNull List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
        return loaderFactory.getDataClasses(modelClass);
    }

    @NonNull
    public <A> List<ModelLoader<A, ?>> getLoaders(@NonNull A model) {
        // Only this cached lookup holds the registry lock; the filtering below reads the shared
        // unmodifiable list outside it.
        List<ModelLoader<A, ?>> result = getCachedLoaders(getModelClass(model));
        if (result.isEmpty()) {
            throw new LoaderErrors.NoLoaderException(model);
        }
        int size = result.size();
        // Stays the shared empty list until the first match, then becomes an ArrayList sized to
        // the loaders left; e.g. 5 loaders with the first match at index 2 give capacity 3.
        List<ModelLoader<A, ?>> filteredLoaders = Collections.emptyList();
        boolean isEmpty = true;
        for (int i = 0; i < size; i++) {
            ModelLoader<A, ?> loader = result.get(i);
            if (loader.handles(model)) {
                if (isEmpty) {
                    filteredLoaders = new ArrayList<>(size - i);
                    isEmpty = false;
                }
                filteredLoaders.add(loader);
            }
        }
        if (filteredLoaders.isEmpty()) {
            // Unlike the earlier throw, this one also passes the full unfiltered list of loaders
            // for the class.
            throw new LoaderErrors.NoLoaderException(model, result);
        }
        return filteredLoaders;
    }

    @NonNull
    public static <A> Class<A> getModelClass(@NonNull A model) {
        @SuppressWarnings("unchecked") Class<A> result = (Class<A>) model.getClass();
        return result;
    }

    @NonNull
    public final synchronized <A> List<ModelLoader<A, ?>> getCachedLoaders(
            @NonNull Class<A> modelClass) {
        List<ModelLoader<A, ?>> loaders = cache.get(modelClass);
        if (loaders == null) {
            // Made unmodifiable because every caller for this class receives this same list
            // instance.
            loaders = Collections.unmodifiableList(loaderFactory.build(modelClass));
            cache.put(modelClass, loaders);
        }
        return loaders;
    }

    public static class LoaderCache {
        public final Map<Class<?>, LoaderEntry<?>> entries = new HashMap<>();

        public void clear() {
            entries.clear();
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public <Model> List<ModelLoader<Model, ?>> get(Class<Model> modelClass) {
            LoaderEntry<Model> entry = (LoaderEntry<Model>) entries.get(modelClass);
            return entry == null ? null : entry.loaders;
        }

        public <Model> void put(Class<Model> modelClass, List<ModelLoader<Model, ?>> loaders) {
            // put is reached only after a null get under the registry lock, so an existing entry
            // means that rule was broken, and it throws.
            LoaderEntry<?> previous = entries.put(modelClass, new LoaderEntry<>(loaders));
            if (previous != null) {
                throw new IllegalStateException(
                        "Already cached loaders for model: " + modelClass);
            }
        }

        /**
         * Lets the map hold lists whose model type differs per key under one value type.
         */
        public static class LoaderEntry<Model> {
            public final List<ModelLoader<Model, ?>> loaders;

            public LoaderEntry(List<ModelLoader<Model, ?>> loaders) {
                this.loaders = loaders;
            }
        }
    }
}
