package com.pelmezo.ktv;

import com.airbnb.lottie.LottieComposition;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.collection.LruCache;

/**
 * Simple in-memory LRU cache for holding instances of {@link LottieComposition}.
 * This does not do any JSON parsing, just stores already loaded compositions for performance.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LottieCompositionCache {
  public static final LottieCompositionCache instance = new LottieCompositionCache();

  /**
   * Return the global cache instance.
   */
  public static LottieCompositionCache getInstance() {
    return instance;
  }

  /**
   * Holds at most 20 compositions by count; adding a 21st evicts the least recently used one.
   */
  public final LruCache<String, LottieComposition> cache = new LruCache<>(20);

  /**
   * Public for tests; other code uses the shared instance from getInstance().
   */
  @VisibleForTesting
  public LottieCompositionCache() {
  }

  /**
   * Returns the cached LottieComposition associated with the given key or null if there isn't one.
   * <p>
   * A null key will always result in a null result.
   */
  @Nullable
  public LottieComposition get(@Nullable String cacheKey) {
    if (cacheKey == null) {
      return null;
    }
    return cache.get(cacheKey);
  }

  /**
   * Cache the given composition associated with the given key.
   * A null key will not be cached.
   */
  public void put(@Nullable String cacheKey, LottieComposition composition) {
    if (cacheKey == null) {
      return;
    }
    // LruCache rejects null values, so composition must not be null. An existing key has its
    // composition replaced.
    cache.put(cacheKey, composition);
  }

}
