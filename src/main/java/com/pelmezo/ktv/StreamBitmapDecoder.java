/*
 * Decodes an InputStream into a Bitmap on API 28 and above by reading the whole stream into a
 * ByteBuffer, making an ImageDecoder source from it, and handing that to Glide's
 * BitmapImageDecoderResourceDecoder, which applies the requested size and options.
 */
package com.pelmezo.ktv;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.InputStream;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;

/**
 * Decodes {@link Bitmap}s from {@link InputStream}s using {@link android.graphics.ImageDecoder}.
 */
@RequiresApi(Build.VERSION_CODES.P)
public final class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
    public final BitmapImageDecoderResourceDecoder decoder = new BitmapImageDecoderResourceDecoder();

    @Nullable
    @Override
    public Resource<Bitmap> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        // ByteBufferUtil.fromStream reads the stream to its end first, so the full encoded image
        // sits in memory before decoding, and a read failure surfaces as the IOException this
        // method throws.
        ImageDecoder.Source decoderSource = ImageDecoder.createSource(ByteBufferUtil.fromStream(source)); //使用的是字节缓冲, 转换为Source
        return decoder.decode(decoderSource, width, height, options);
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        // Accepts every stream.
        return true;
    }
}
