package com.pelmezo.ktv;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Provides data of a given type and releases it afterwards.
 *
 * @param <T> The type of data provided.
 */
public interface Fetcher<T> {

  /**
   * Returns the data.
   */
  @NonNull
  T fetch() throws IOException;

  /** Cleans up the fetched data. */
  void release();

  /**
   * Creates {@link Fetcher}s for data of a given type.
   *
   * @param <Data> The type of data provided by the created {@link Fetcher}s.
   */
  interface Factory<Data> {

    /**
     * Class of the data type that this factory's fetchers provide.
     */
    @NonNull
    Class<Data> getDataClass();

    /**
     * The returned fetcher provides the model's data; release it afterwards to clean up the
     * fetched data.
     */
    @NonNull
    Fetcher<Data> create(@NonNull Data model);
  }
}
