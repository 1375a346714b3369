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
  public final HashMap<SerializerKey, ValueSerializer<Object>> a;

  /**
   * Null means the snapshot is stale or not yet built; f reads it without locking.
   */
  public final AtomicReference<SerializerLookup> b;

  public SerializerCache() {
    a = new HashMap<SerializerKey, ValueSerializer<Object>>(64);
    b = new AtomicReference<SerializerLookup>();
  }

  /**
   * Builds the shared read-only lookup if none is cached yet.
   */
  public final synchronized SerializerLookup a()
  {
    // Checked again under the lock, so two racing callers build only one snapshot.
    SerializerLookup p = b.get();
    if (p == null) {
      p = SerializerLookup.from(a);
      b.set(p);
    }
    return p;
  }

  public void b(JavaType jdkType,
      ValueSerializer<Object> ser,
      SerializerProvider p) throws JsonMappingException
  {
    synchronized (this) {
      // The snapshot is reset only when the key is new; replacing the serializer of an existing
      // key leaves it as is.
      if (a.put(new SerializerKey(jdkType, false), ser) == null) {
        // invalidate the lookup snapshot; it is rebuilt on demand
        b.set(null);
      }
      // resolve runs under the lock, after the serializer is already in the map.
      if (ser instanceof ResolvableSerializer) {
        ((ResolvableSerializer) ser).resolve(p);
      }
    }
  }

  public void c(Class<?> rawType,
      JavaType fullType, ValueSerializer<Object> ser,
      SerializerProvider p)
      throws JsonMappingException
  {
    synchronized (this) {
      Object prev = a.put(new SerializerKey(rawType, false), ser);
      Object prev2 = a.put(new SerializerKey(fullType, false), ser);
      // A new entry under either key resets the snapshot.
      if (prev == null || prev2 == null) {
        b.set(null);
      }
      if (ser instanceof ResolvableSerializer) {
        ((ResolvableSerializer) ser).resolve(p);
      }
    }
  }

  public void d(JavaType jdkType, ValueSerializer<Object> ser)
  {
    synchronized (this) {
      // Keys built with true are stored apart from keys built with false for the same type.
      if (a.put(new SerializerKey(jdkType, true), ser) == null) {
        b.set(null);
      }
    }
  }

  public void e(Class<?> jdkType, ValueSerializer<Object> ser)
  {
    synchronized (this) {
      if (a.put(new SerializerKey(jdkType, true), ser) == null) {
        b.set(null);
      }
    }
  }

  public SerializerLookup f() {
    final SerializerLookup p = b.get();
    if (p != null) {
      return p;
    }
    // Falls back to the locked builder only when no snapshot exists.
    return a();
  }

  public ValueSerializer<Object> g(JavaType jdkType)
  {
    synchronized (this) {
      return a.get(new SerializerKey(jdkType, true));
    }
  }


  public ValueSerializer<Object> h(Class<?> rawType)
  {
    synchronized (this) {
      return a.get(new SerializerKey(rawType, true));
    }
  }


  public ValueSerializer<Object> i(JavaType jdkType)
  {
    synchronized (this) {
      return a.get(new SerializerKey(jdkType, false));
    }
  }


  public ValueSerializer<Object> j(Class<?> rawType)
  {
    synchronized (this) {
      return a.get(new SerializerKey(rawType, false));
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
      if (a.put(new SerializerKey(rawType, false), ser) == null) {
        b.set(null);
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
