package com.pelmezo.ktv;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.engine.Resource;

/**
 * 针对 {@link Resource} 的接口，根据给定的 {@link Options} 返回对应的 {@link CacheStrategy}。
 *
 * @param <T> 资源数据类型
 */
public interface ResourceLoader<T> extends Encoder<Resource<T>> {

  /**
   * The strategy is chosen from the options alone. The resource itself is not passed in.
   */
  @NonNull
  CacheStrategy load(@NonNull Options options);
}
