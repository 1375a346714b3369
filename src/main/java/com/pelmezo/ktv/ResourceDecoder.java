/*
 * Decoder contract: canHandle reports whether a source can be decoded with the given options, and
 * decode turns it into a Resource at the requested width and height, or returns null. Both may
 * throw IOException.
 */
package com.pelmezo.ktv;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder<T, Z> {

  boolean canHandle(@NonNull T source, @NonNull Options options)
      throws IOException;

 @Nullable
  Resource<Z> decode(@NonNull T source, int width, int height, @NonNull Options options)
      throws IOException;
}
