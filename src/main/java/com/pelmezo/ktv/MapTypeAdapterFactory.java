/*
 * Builds Gson adapters for Map types that read either a JSON object or an array of [key, value]
 * pairs. create resolves the key and value types, chooses their adapters and a map constructor,
 * and passes them to MapAdapter. The complexMapKeys flag decides at write time whether keys may be
 * written as JSON structures.
 */
package com.pelmezo.ktv;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.Streams;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapt a map to a json object, or an array of map entries mapping keys to values.
 *
 */
public final class MapTypeAdapterFactory implements TypeAdapterFactory {
  public final ConstructorConstructor constructorConstructor;
  /**
   * When false, every key is written as String.valueOf(key); when true, keys go through the key
   * adapter and can force the array-of-pairs form.
   */
  public final boolean complexMapKeys;

  public MapTypeAdapterFactory(ConstructorConstructor constructorConstructor, boolean complexMapKeys) {
    this.constructorConstructor = constructorConstructor;
    this.complexMapKeys = complexMapKeys;
  }

  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    Type type = typeToken.getType();
    // Returning null tells Gson that this factory does not handle the type, so Gson moves on to
    // the next factory.
    if (!Map.class.isAssignableFrom(typeToken.getRawType())) {
      return null;
    }

    // Index 0 holds the key type and index 1 the value type.
    Type[] keyAndValueTypes = $Gson$Types.getMapKeyAndValueTypes(type, $Gson$Types.getRawType(type));
    TypeAdapter<?> keyAdapter = keyAdapterFor(gson, keyAndValueTypes[0]);
    TypeAdapter<?> valueAdapter = gson.getAdapter(TypeToken.get(keyAndValueTypes[1]));
    InstanceProvider<?> constructor = constructorConstructor.get(typeToken);

    @SuppressWarnings({"unchecked", "rawtypes"})
    // we don't define a type parameter for the key or value types
    TypeAdapter<T> result = new MapAdapter(gson, keyAndValueTypes[0], keyAdapter,
        keyAndValueTypes[1], valueAdapter, constructor);
    return result;
  }

  public final class MapAdapter<K, V> extends TypeAdapter<Map<K, V>> {
    public final TypeAdapter<K> keyAdapter;
    public final TypeAdapter<V> valueAdapter;
    public final InstanceProvider<? extends Map<K, V>> constructor;

    public MapAdapter(Gson context, Type keyType, TypeAdapter<K> keyAdapter,
        Type valueType, TypeAdapter<V> valueAdapter,
        InstanceProvider<? extends Map<K, V>> constructor) {
      // The runtime-type wrappers let a subtype's adapter be used when the runtime class of a key
      // or value differs from its declared type.
      this.keyAdapter =
          new TypeAdapterRuntimeTypeWrapper<>(context, keyAdapter, keyType);
      this.valueAdapter =
          new TypeAdapterRuntimeTypeWrapper<>(context, valueAdapter, valueType);
      this.constructor = constructor;
    }

    /**
     * Takes a key and returns a String-representation.
     * If the key is primitive ({@link JsonPrimitive}), the following scheme is used:
     * <ul>
     *   <li>Booleans are converted to strings by invoking {@link Boolean#toString}</li>
     *   <li>Numbers are converted using {@link String#valueOf(Object)}</li>
     * </ul>
     *
     * @param keyElement The element that needs to be made a String representation for.
     * @return String-representation of the {@code keyElement}
     */
    public final String keyToString(JsonElement keyElement) {
      // Only called when no key is an array or object, so the AssertionError branches are not
      // expected. Example: number 2.5 gives "2.5", true gives "true", and JSON null gives "null".
      if (keyElement.isJsonPrimitive()) {
        JsonPrimitive primitive = keyElement.getAsJsonPrimitive();
        if (primitive.isNumber()) {
          return String.valueOf(primitive.getAsNumber());
        } else if (primitive.isBoolean()) {
          return Boolean.toString(primitive.getAsBoolean());
        } else if (primitive.isString()) {
          return primitive.getAsString();
        } else {
          throw new AssertionError();
        }
      } else if (keyElement.isJsonNull()) {
        return "null";
      } else {
        throw new AssertionError();
      }
    }

    @Override public Map<K, V> read(JsonReader in) throws IOException {
      JsonToken peek = in.peek();
      // A JSON null yields a null map rather than an empty one.
      if (peek == JsonToken.NULL) {
        in.nextNull();
        return null;
      }

      Map<K, V> map = constructor.get();

      // Array form is [[k1,v1],[k2,v2]], where each inner array holds one key followed by one
      // value.
      if (peek == JsonToken.BEGIN_ARRAY) {
        in.beginArray();
        while (in.hasNext()) {
          in.beginArray(); // entry array
          K key = keyAdapter.read(in);
          V value = valueAdapter.read(in);
          V replaced = map.put(key, value);
          if (replaced != null) {
            // A repeated key is rejected when put reports an earlier non-null value for it.
            throw new KtvException("duplicate key: " + key);
          }
          in.endArray();
        }
        in.endArray();
      } else {
        in.beginObject();
        while (in.hasNext()) {
          // promoteNameToValue lets the key adapter read the property name as an ordinary value,
          // so {"7":"x"} can fill a Map<Integer,String> with key 7.
          JsonReaderInternalAccess.INSTANCE.promoteNameToValue(in);
          K key = keyAdapter.read(in);
          V value = valueAdapter.read(in);
          V replaced = map.put(key, value);
          if (replaced != null) {
            throw new KtvException("duplicate key: " + key);
          }
        }
        in.endObject();
      }
      return map;
    }

    @Override public void write(JsonWriter out, Map<K, V> map) throws IOException {
      if (map == null) {
        out.nullValue();
        return;
      }

      if (!complexMapKeys) {
        out.beginObject();
        for (Map.Entry<K, V> entry : map.entrySet()) {
          out.name(String.valueOf(entry.getKey()));
          valueAdapter.write(out, entry.getValue());
        }
        out.endObject();
        return;
      }

      // All keys are turned into trees first, because the output form depends on whether any key
      // is structured, and that is only known after every key has been seen.
      List<JsonElement> keys = new ArrayList<>(map.size());
      List<V> values = new ArrayList<>(map.size());
      int complexKeyCount = 0;
      for (Map.Entry<K, V> entry : map.entrySet()) {
        JsonElement keyElement = keyAdapter.toJsonTree(entry.getKey());
        keys.add(keyElement);
        values.add(entry.getValue());
        // Acts as a flag: once any key is an array or object, it stays 1.
        complexKeyCount |= keyElement.isJsonArray() || keyElement.isJsonObject() ? 1 : 0;
      }

      if (complexKeyCount != 0) {
        // Example: one key that serializes to [1,2] makes the whole map come out as
        // [[[1,2],value], ...], plain keys included.
        out.beginArray();
        for (int i = 0, size = keys.size(); i < size; i++) {
          out.beginArray();
          Streams.write(keys.get(i), out);

          valueAdapter.write(out, values.get(i));
          out.endArray();
        }
        out.endArray();
      } else {
        out.beginObject();
        for (int i = 0, size = keys.size(); i < size; i++) {
          JsonElement keyElement = keys.get(i);
          out.name(keyToString(keyElement));
          valueAdapter.write(out, values.get(i));
        }
        out.endObject();
      }
    }
  }

  /**
   * Returns a type adapter that writes the value as a string.
   */
  public final TypeAdapter<?> keyAdapterFor(Gson context, Type keyType) {
    // Boolean keys use a string-form adapter because JSON object names are strings; all other key
    // types use Gson's normal adapter.
    if (keyType == boolean.class || keyType == Boolean.class) {
      return TypeAdapters.BOOLEAN_AS_STRING;
    }
    return context.getAdapter(TypeToken.get(keyType));
  }
}
