package com.pelmezo.ktv;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Cache of serializers keyed by type. A read-only lookup snapshot is built
 * lazily from the map and discarded whenever a new key is added.
 */
public final class SerializerCache
{
  /**
   * Guarded by this: every read and write of the map happens inside synchronized code.
   */
  public final HashMap<SerializerKey, ValueSerializer<Object>> sharedMap;

  /**
   * Null means the snapshot is stale or not yet built; getReadOnlyLookup reads it without locking.
   */
  public final AtomicReference<SerializerLookup> readOnlyLookup;

  public SerializerCache() {
    sharedMap = new HashMap<SerializerKey, ValueSerializer<Object>>(64);
    readOnlyLookup = new AtomicReference<SerializerLookup>();
  }

  /**
   * Builds the shared read-only lookup if none is cached yet.
   */
  public final synchronized SerializerLookup makeReadOnlyLookup()
  {
    // Checked again under the lock, so two racing callers build only one snapshot.
    SerializerLookup p = readOnlyLookup.get();
    if (p == null) {
      p = SerializerLookup.from(sharedMap);
      readOnlyLookup.set(p);
    }
    return p;
  }

  public void addAndResolveNonTypedSerializer(JavaType jdkType,
      ValueSerializer<Object> ser,
      SerializerProvider p) throws JsonMappingException
  {
    synchronized (this) {
      // The snapshot is reset only when the key is new; replacing the serializer of an existing
      // key leaves it as is.
      if (sharedMap.put(new SerializerKey(jdkType, false), ser) == null) {
        // invalidate the lookup snapshot; it is rebuilt on demand
        readOnlyLookup.set(null);
      }
      // resolve runs under the lock, after the serializer is already in the map.
      if (ser instanceof ResolvableSerializer) {
        ((ResolvableSerializer) ser).resolve(p);
      }
    }
  }

  public void addAndResolveNonTypedSerializer(Class<?> rawType,
      JavaType fullType, ValueSerializer<Object> ser,
      SerializerProvider p)
      throws JsonMappingException
  {
    synchronized (this) {
      Object prev = sharedMap.put(new SerializerKey(rawType, false), ser);
      Object prev2 = sharedMap.put(new SerializerKey(fullType, false), ser);
      // A new entry under either key resets the snapshot.
      if (prev == null || prev2 == null) {
        readOnlyLookup.set(null);
      }
      if (ser instanceof ResolvableSerializer) {
        ((ResolvableSerializer) ser).resolve(p);
      }
    }
  }

  public void addTypedSerializer(JavaType jdkType, ValueSerializer<Object> ser)
  {
    synchronized (this) {
      // Keys built with true are stored apart from keys built with false for the same type.
      if (sharedMap.put(new SerializerKey(jdkType, true), ser) == null) {
        readOnlyLookup.set(null);
      }
    }
  }

  public void addTypedSerializer(Class<?> jdkType, ValueSerializer<Object> ser)
  {
    synchronized (this) {
      if (sharedMap.put(new SerializerKey(jdkType, true), ser) == null) {
        readOnlyLookup.set(null);
      }
    }
  }

  public SerializerLookup getReadOnlyLookup() {
    final SerializerLookup p = readOnlyLookup.get();
    if (p != null) {
      return p;
    }
    // Falls back to the locked builder only when no snapshot exists.
    return makeReadOnlyLookup();
  }

  public ValueSerializer<Object> typedValueSerializer(JavaType jdkType)
  {
    synchronized (this) {
      return sharedMap.get(new SerializerKey(jdkType, true));
    }
  }


  public ValueSerializer<Object> typedValueSerializer(Class<?> rawType)
  {
    synchronized (this) {
      return sharedMap.get(new SerializerKey(rawType, true));
    }
  }


  public ValueSerializer<Object> untypedValueSerializer(JavaType jdkType)
  {
    synchronized (this) {
      return sharedMap.get(new SerializerKey(jdkType, false));
    }
  }


  public ValueSerializer<Object> j(Class<?> rawType)
  {
    synchronized (this) {
      return sharedMap.get(new SerializerKey(rawType, false));
    }
  }

  public static SerializerCache empty() {
    return new SerializerCache();
  }

  /** The serializer found before for the raw class, or null. */
  public ValueSerializer<Object> get(Class<?> rawType) {
    return j(rawType);
  }

  /** Finds the serializer for the class through the provider and keeps it here. */
  public CacheLookup findOrCreate(Class<?> rawType, SerializerProvider provider, SerializerContext property)
      throws JsonMappingException
  {
    ValueSerializer<Object> ser = provider.findValueSerializer(rawType, property);
    synchronized (this) {
      if (sharedMap.put(new SerializerKey(rawType, false), ser) == null) {
        readOnlyLookup.set(null);
      }
    }
    return new CacheLookup(ser, this);
  }

  /** A serializer found, with the cache that now holds it. */
  public static final class CacheLookup {
    public final ValueSerializer<Object> serializer;
    public final SerializerCache cache;

    public CacheLookup(ValueSerializer<Object> serializer, SerializerCache cache) {
      this.serializer = serializer;
      this.cache = cache;
    }
  }
}
