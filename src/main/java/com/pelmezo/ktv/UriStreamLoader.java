/*
 * Glide loader for media-store video Uris that serves a request only when it is thumbnail-sized
 * and its TARGET_FRAME option is -1, returning Glide's video thumbnail fetcher keyed by the Uri.
 * Other requests yield null, so Glide falls back to other loaders. UriStreamFactory creates a new
 * loader for each build call.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

/**
 * 把 Uri 加载为 InputStream 的加载器。
 */
public class UriStreamLoader implements ModelLoader<Uri, InputStream> {

    public final Context appContext;

    public UriStreamLoader(Context context) {
        // The application context is kept so the loader does not hold on to an Activity.
        appContext = context.getApplicationContext();
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // Both checks must pass: MediaStoreUtil.isThumbnailSize on the requested size and a
        // TARGET_FRAME of -1.
        if (MediaStoreUtil.isThumbnailSize(width, height) && isOriginalSizeRequested(options)) {
            return new LoadData<>(new ObjectKey(uri),
                    ThumbFetcher.buildVideoFetcher(appContext, uri));
        }

        // A null LoadData tells Glide this loader cannot serve the request, so other registered
        // loaders are tried.
        return null;
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        // Only media-store video Uris are claimed; any other Uri is never passed to buildLoadData.
        return MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    public final boolean isOriginalSizeRequested(Options options) {
        Long frameSeconds = options.get(VideoDecoder.TARGET_FRAME);
        // An unset option gives null and so false; -1 gives true; any other frame, such as 1000,
        // gives false. The null check comes first so the Long is never unboxed when null.
        return frameSeconds != null && frameSeconds == -1;
    }

    /**
     * 创建 UriStreamLoader 的工厂。
     */
    public static class UriStreamFactory implements ModelLoaderFactory<Uri, InputStream> {

        public final Context context;

        public UriStreamFactory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Each build creates a new loader holding the application context of the stored
            // context.
            return new UriStreamLoader(context); //创建加载器
        }
    }
}
