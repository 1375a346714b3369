package com.pelmezo.ktv;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes {@link Bitmap}s from {@link InputStream}s using {@link android.graphics.ImageDecoder}.
 */
@RequiresApi(Build.VERSION_CODES.P)
public final class StreamBitmapDecoder implements hh<InputStream, Bitmap> {
    public final nl decoder = new nl();

    @Nullable
    @Override
    public yi<Bitmap> b(@NonNull InputStream source, int width, int height, @NonNull fh options) throws IOException {
        ImageDecoder.Source decoderSource = ImageDecoder.createSource(op.b(source)); //使用的是字节缓冲, 转换为Source
        return decoder.b(decoderSource, width, height, options);
    }

    @Override
    public boolean a(@NonNull InputStream source, @NonNull fh options) throws IOException {
        return true;
    }
}
