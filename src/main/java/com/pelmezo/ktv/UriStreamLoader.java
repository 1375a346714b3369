package com.pelmezo.ktv;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

/**
 * 把 Uri 加载为 InputStream 的加载器。
 */
public class UriStreamLoader implements qk<Uri, InputStream> {

    public final Context appContext;

    public UriStreamLoader(Context context) {
        appContext = context.getApplicationContext();
    }

    @Nullable
    @Override
    public qk.a<InputStream> b(@NonNull Uri uri, int width, int height, @NonNull fh options) {
        if (zh.d(width, height) && isOriginalSizeRequested(options)) {
            return new qk.a<>(new np(uri),
                    ai.f(appContext, uri));
        }

        return null;
    }

    @Override
    public boolean a(@NonNull Uri uri) {
        return zh.c(uri);
    }

    public final boolean isOriginalSizeRequested(fh options) {
        Long frameSeconds = options.c(nm.d);
        return frameSeconds != null && frameSeconds == -1;
    }

    /**
     * 创建 UriStreamLoader 的工厂。
     */
    public static class UriStreamFactory implements rk<Uri, InputStream> {

        public final Context context;

        public UriStreamFactory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public qk<Uri, InputStream> b(uk multiFactory) {
            return new UriStreamLoader(context); //创建加载器
        }
    }
}
