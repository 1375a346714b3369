/*
 * Collects optional image loading components and builds an ImageLoader, filling each field left
 * null with a default. The executors, size calculator, connectivity factory, bitmap pool, memory
 * cache, resource store, disk cache factory and Engine all get defaults. Pool, cache and store
 * sizes come from one MemorySizeCalculator, so it is resolved before them. build writes its
 * defaults back into these public fields, so a second build reuses the first build's components.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 用于构建 {@link ImageLoader}。
 */
public final class ImageLoaderBuilder {
    public ReusableBitmapPool bitmapPool;
    public ServiceProxy memoryCache;
    public TaskExecutor sourceExecutor;
    public TaskExecutor diskCacheExecutor;
    public TaskExecutor animationExecutor;
    public DiskCache.Factory diskCacheFactory;
    @Nullable
    public RequestManagerRetriever.Factory requestManagerFactory;
    public MemorySizeCalculator memorySizeCalculator;
    public ConnectivityMonitorFactory connectivityMonitorFactory;
    public ResourceStore memoryCacheFactory;
    /**
     * Creates a new RequestOptions on each call, so loaders do not share one options object.
     */
    public ImageLoader.RequestOptionsFactory requestOptionsFactory = new ImageLoader.RequestOptionsFactory() {
        @NonNull
        @Override
        public RequestOptions build() {
            return new RequestOptions();
        }
    };
    /**
     * Reaches only an Engine that build creates; a preset engine ignores it.
     */
    public boolean isActiveResourceRetentionEnabled;
    @Nullable
    public List<RequestListener<Object>> defaultRequestListeners;
    public boolean isLoggingRequestOriginsEnabled;
    public int logLevel = Log.INFO;
    public boolean isResourceRetryEnabled;
    /**
     * Entries must be added before build; the map is handed to the ImageLoader as it is.
     */
    public final Map<Class<?>, BaseRequestBuilder<?, ?>> transitionOptions = new ArrayMap<>();

    public Engine engine;
    @NonNull
    public ImageLoader build(@NonNull Context context) {
        if (sourceExecutor == null) {
            sourceExecutor = TaskExecutor.newSourceExecutor();
        }

        if (diskCacheExecutor == null) {
            diskCacheExecutor = TaskExecutor.newDiskCacheExecutor();
        }

        if (animationExecutor == null) {
            animationExecutor = TaskExecutor.newAnimationExecutor();
        }

        // Must be resolved before the pool and caches below, which read their sizes from it.
        if (memorySizeCalculator == null) {
            memorySizeCalculator = new MemorySizeCalculator.Builder(context).build();
        }

        if (connectivityMonitorFactory == null) {
            connectivityMonitorFactory = new DefaultConnectivityMonitorFactory();
        }

        if (bitmapPool == null) {
            int size = memorySizeCalculator.getBitmapPoolSize();
            // A size of 0 or less uses BitmapPoolAdapter instead of an LRU pool.
            if (size > 0) {
                bitmapPool = new LruBitmapPool(size);
            } else {
                bitmapPool = new BitmapPoolAdapter();
            }
        }

        if (memoryCache == null) {
            memoryCache = new LruMemoryCache(memorySizeCalculator.getMemoryCacheSize());
        }

        if (memoryCacheFactory == null) {
            memoryCacheFactory = new LruResourceStore(memorySizeCalculator.getResourceStoreSize());
        }

        if (diskCacheFactory == null) {
            diskCacheFactory = new InternalDiskCacheFactory(context);
        }

        // A preset engine is used as it is, so the executors, store and disk cache resolved above
        // do not reach it; a built engine always gets a new engine executor.
        if (engine == null) {
            engine =
                    new Engine(
                            memoryCacheFactory,
                            diskCacheFactory,
                            diskCacheExecutor,
                            sourceExecutor,
                            TaskExecutor.newEngineExecutor(),
                            animationExecutor,
                            isActiveResourceRetentionEnabled
                    );
        }

        // Null becomes an empty list; otherwise the list is wrapped read-only, and the wrapper
        // still reflects later changes to the caller's list.
        if (defaultRequestListeners == null) {
            defaultRequestListeners = Collections.emptyList();
        } else {
            defaultRequestListeners = Collections.unmodifiableList(defaultRequestListeners);
        }

        RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever(requestManagerFactory);
        return new ImageLoader(context, engine, memoryCacheFactory, bitmapPool, memoryCache, requestManagerRetriever, connectivityMonitorFactory, logLevel, requestOptionsFactory, transitionOptions, defaultRequestListeners, isLoggingRequestOriginsEnabled, isResourceRetryEnabled);
    }

    /**
     * @param requestManagerFactory 用于创建 {@link RequestManagerRetriever}
     */
    public void setRequestManagerFactory(@Nullable RequestManagerRetriever.Factory requestManagerFactory) {
        // Takes effect only if set before build.
        this.requestManagerFactory = requestManagerFactory;
    }
}
