/*
 * Contract for a memory store of Glide Resources keyed by CacheKey: put, remove, full clear and
 * level-based trimming, plus one listener told about removed resources.
 */
package com.pelmezo.ktv;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.engine.Resource;

/**
 * Store of {@link Resource}s keyed by {@link CacheKey}.
 */
public interface ResourceStore {
    interface ResourceRemovedListener {

        void onResourceRemoved(@NonNull Resource<?> resource);
    }

    @Nullable
    Resource<?> put(@NonNull CacheKey key, @Nullable Resource<?> resource);

    @Nullable
    Resource<?> remove(@NonNull CacheKey key);

    void clearMemory();

    void trimMemory(int level);

    void setListener(@NonNull ResourceRemovedListener listener);
}
