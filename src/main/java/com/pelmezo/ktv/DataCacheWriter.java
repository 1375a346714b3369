/*
 * Adapts an Encoder, its data and options to the disk cache Writer callback, so the cache can
 * supply the file to encode into.
 */
package com.pelmezo.ktv;

import androidx.annotation.NonNull;

import java.io.File;
import com.bumptech.glide.load.engine.cache.DiskCache;

public class DataCacheWriter<DataType> implements DiskCache.Writer {
  public final Encoder<DataType> encoder;
  public final DataType data;
  public final Options options;

  public DataCacheWriter(Encoder<DataType> encoder, DataType data, Options options) {
    this.encoder = encoder;
    this.data = data;
    this.options = options;
  }

  @Override
  public boolean write(@NonNull File file) {
    // The encoder's boolean result is reported to the cache as the success of the write.
    return encoder.encode(data, file, options);
  }
}
