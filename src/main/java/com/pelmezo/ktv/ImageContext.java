/*
 * Holds the shared image-loading dependencies (pools, registry, engine, listeners, transcoder map
 * and logging settings) behind a Context wrapper and hands them to callers through getters. The
 * request manager is created on first request and then reused. Transcoders are looked up by exact
 * class first, then by supertype.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.List;
import java.util.Map;

public class ImageContext extends ContextWrapper {
    /**
     * Fallback used when no transcoder is registered for a class.
     */
    @VisibleForTesting
    public static final BaseRequestBuilder<?, ?> DEFAULT_TRANSCODER = new RequestBuilder<>();

    public final ArrayPool arrayPool;
    public final ServiceProxy registry;
    public final BitmapPool bitmapPool;
    public final RequestManagerFactory requestManagerFactory;
    public final List<RequestListener<Object>> defaultRequestListeners;
    public final Map<Class<?>, BaseRequestBuilder<?, ?>> transcoders;
    public final Engine engine;
    public final boolean loggingEnabled;
    public final int logLevel;

    /**
     * Null until getRequestManager first builds it; that method reads and writes it under this
     * object's lock.
     */
    @GuardedBy("this")
    @Nullable
    public RequestManager requestManager;

    public ImageContext(
            @NonNull Context context,
            @NonNull ServiceProxy registry,
            @NonNull ArrayPool arrayPool,
            @NonNull BitmapPool bitmapPool,
            @NonNull RequestManagerFactory requestManagerFactory,
            @NonNull Map<Class<?>, BaseRequestBuilder<?, ?>> transcoders,
            @NonNull List<RequestListener<Object>> defaultRequestListeners,
            @NonNull Engine engine,
            boolean loggingEnabled,
            int logLevel) {
        // Wraps the application context rather than the given one, so this object does not keep an
        // Activity alive.
        super(context.getApplicationContext());
        this.registry = registry;
        this.arrayPool = arrayPool;
        this.bitmapPool = bitmapPool;
        this.requestManagerFactory = requestManagerFactory;
        this.defaultRequestListeners = defaultRequestListeners;
        this.transcoders = transcoders;
        this.engine = engine;
        this.loggingEnabled = loggingEnabled;
        this.logLevel = logLevel;
    }

    /**
     * Build an ImageViewTarget for the given ImageView.
     *
     * @param imageView The view to wrap.
     * @param transcodedClass The resource type to target.
     *
     */
    @NonNull
    public <X> ImageViewTarget<ImageView, X> buildImageViewTarget(
            @NonNull ImageView imageView, @NonNull Class<X> transcodedClass) {
        // Building the view target is delegated to bitmapPool.
        return bitmapPool.buildTarget(imageView, transcodedClass);
    }

    @NonNull
    public ServiceProxy getRegistry() {
        return registry;
    }

    public List<RequestListener<Object>> getDefaultRequestListeners() {
        return defaultRequestListeners;
    }

    /**
     * Synchronized so that concurrent first calls build only one manager. The factory's product is
     * locked before it is cached, and it must be a RequestManager or the cast throws
     * ClassCastException.
     */
    public synchronized RequestManager getRequestManager() {
        if (requestManager == null) {
            // Built once and locked before being cached
            BaseRequestManager built = requestManagerFactory.build();
            built.lock();

            requestManager = (RequestManager) built;
        }
        return requestManager;
    }

    @NonNull
    public <T> BaseRequestBuilder<?, T> getTranscoderFor(@NonNull Class<T> clazz) {
        // An exact key match wins. Otherwise every entry whose key is a supertype of clazz is
        // checked, and the last match in the map's iteration order is kept; for example, a request
        // for BitmapDrawable falls back to an entry keyed by Drawable. With no match,
        // DEFAULT_TRANSCODER is returned, cast unchecked to the requested type.
        BaseRequestBuilder<?, ?> result = transcoders.get(clazz);
        if (result == null) {
            for (Map.Entry<Class<?>, BaseRequestBuilder<?, ?>> entry : transcoders.entrySet()) {
                if (entry.getKey().isAssignableFrom(clazz)) {
                    result = entry.getValue();
                }
            }
        }
        @SuppressWarnings("unchecked")
        BaseRequestBuilder<?, T> transcoder = (BaseRequestBuilder<?, T>) result;

        return (transcoder == null) ? (BaseRequestBuilder<?,T>) DEFAULT_TRANSCODER : transcoder;
    }

    @NonNull
    public Engine getEngine() {
        return engine;
    }

    public int getLogLevel() {
        return logLevel;
    }

    @NonNull
    public ArrayPool getArrayPool() {
        return arrayPool;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }
}
