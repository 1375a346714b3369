package com.pelmezo.ktv;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.security.MessageDigest;

/**
 * A set of mappings from {@link Option} to values.
 *
 * <p>While the keys {@link Option} have type safety, values do not. Be especially careful when
 * adding mutable objects to this class.
 */
public final class Options implements CacheKey {
  public final ArrayMap<Option<?>, Object> values = new ValuesArrayMap<>();

  @SuppressWarnings("unchecked")
  public static <T> void updateEntry(
      @NonNull Option<T> key, @NonNull Object value, @NonNull MessageDigest md) {
    key.update((T) value, md);
  }

  @Override
  public void updateDigest(@NonNull MessageDigest messageDigest) {
    // Only entries set explicitly reach the digest. Setting an option to its default value still
    // changes the key.
    for (int i = 0; i < values.size(); i++) {
      Option<?> key = values.keyAt(i);
      Object value = values.valueAt(i);
      updateEntry(key, value, messageDigest);
    }
  }

  /**
   * Returns the value if it is set, or {@link Option#getValue()} if not.
   *
   * @param <T> The type of the option value.
   */
  @Nullable
  @SuppressWarnings("unchecked")
  public <T> T get(@NonNull Option<T> option) {
    // A stored value is returned whenever the key is present, even if it equals the default.
    return values.containsKey(option) ? (T) values.get(option) : option.getValue();
  }

  public void putAll(@NonNull Options other) {
    // Entries from other overwrite entries with equal keys here.
    values.putAll((androidx.collection.SimpleArrayMap<Option<?>, Object>) other.values);
  }

  @NonNull
  public <T> Options set(@NonNull Option<T> option, @NonNull T value) {
    values.put(option, value);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      // Two Options are equal when they map the same options to equal values.
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
