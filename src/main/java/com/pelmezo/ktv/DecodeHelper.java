package com.pelmezo.ktv;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * What one load needs to find its data: the keys it may be cached under, the disk cache, the
 * loaders registered for files, the size, options and priority, and the data classes it can
 * decode.
 */
public class DecodeHelper<Transcode> {
    public final List<CacheKey> cacheKeys;
    public final CacheKey signature;
    public final DiskCache diskCache;
    public final ModelLoaderRegistry registry;
    public final int width;
    public final int height;
    public final Options options;
    public final Priority priority;
    public final List<Class<?>> decodableClasses;

    public DecodeHelper(List<CacheKey> cacheKeys, CacheKey signature, DiskCache diskCache, ModelLoaderRegistry registry,
                        int width, int height, Options options, Priority priority, List<Class<?>> decodableClasses) {
        this.cacheKeys = cacheKeys;
        this.signature = signature;
        this.diskCache = diskCache;
        this.registry = registry;
        this.width = width;
        this.height = height;
        this.options = options;
        this.priority = priority;
        this.decodableClasses = decodableClasses;
    }

    public List<CacheKey> getCacheKeys() {
        return cacheKeys;
    }

    public CacheKey getSignature() {
        return signature;
    }

    public DiskCache getDiskCache() {
        return diskCache;
    }

    public List<ModelLoader<File, ?>> getModelLoaders(File file) {
        try {
            return registry.getLoaders(file);
        } catch (Registry.NoModelLoaderAvailableException e) {
            return Collections.emptyList();
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Options getOptions() {
        return options;
    }

    public Priority getPriority() {
        return priority;
    }

    /** Whether data of this class can be decoded for this load. */
    public boolean hasLoadPath(Class<?> dataClass) {
        for (Class<?> c : decodableClasses) {
            if (c.isAssignableFrom(dataClass)) {
                return true;
            }
        }
        return false;
    }
}
