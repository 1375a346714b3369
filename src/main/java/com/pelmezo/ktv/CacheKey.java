package com.pelmezo.ktv;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * A cache key of the image loader copies: equals and hashCode for the memory cache, the digest
 * for the disk cache. It is a Glide key, so Glide's loaders and caches take it as well.
 */
public interface CacheKey extends com.bumptech.glide.load.Key {
    void updateDigest(@NonNull MessageDigest messageDigest);

    @Override
    default void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        updateDigest(messageDigest);
    }
}
