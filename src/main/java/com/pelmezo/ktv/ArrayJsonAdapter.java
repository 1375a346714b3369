/*
 * Converts between JSON arrays and Java arrays of any component type for Moshi. The factory
 * accepts only array types that carry no qualifier annotations. It looks up Moshi's adapter for
 * the component type and wraps the new adapter so that JSON null maps to a null array. Every
 * element is read and written through that element adapter.
 */
package com.pelmezo.ktv;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonAdapter.Factory;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

public final class ArrayJsonAdapter extends JsonAdapter<Object> {
  public static final Factory FACTORY = new Factory() {
    @Override public @Nullable JsonAdapter<?> create(
        Type type, Set<? extends Annotation> annotations, Moshi moshi) {
      // A null component type means the requested type is not an array, and returning null lets
      // Moshi try its other factories.
      Type elementType = Types.getArrayComponentType(type);
      if (elementType == null) return null;

      if (!annotations.isEmpty()) return null;

      Class<?> elementClass = Types.getRawType(elementType);
      JsonAdapter<Object> elementAdapter = moshi.adapter(elementType);
      return new ArrayJsonAdapter(elementClass, elementAdapter).nullSafe();
    }
  };

  public final Class<?> componentType;
  public final JsonAdapter<Object> elementAdapter;

  public ArrayJsonAdapter(Class<?> componentType, JsonAdapter<Object> elementAdapter) {
    this.elementAdapter = elementAdapter;
    this.componentType = componentType;
  }

  /**
   * The JSON length is unknown in advance, so elements are buffered in a list and copied into an
   * array of componentType after endArray. An empty JSON array gives a zero-length array.
   */
  @Override public Object fromJson(JsonReader reader) throws IOException {
    List<Object> list = new ArrayList<>();
    reader.beginArray();
    while (reader.hasNext()) {
      list.add(elementAdapter.fromJson(reader));
    }
    reader.endArray();

    Object array = Array.newInstance(componentType, list.size());
    for (int i = 0; i < list.size(); i++) {
      // Array.set unboxes values into primitive arrays, so an int[] can be filled from boxed
      // Integer elements.
      Array.set(array, i, list.get(i));
    }
    return array;
  }

  @Override public void toJson(JsonWriter writer, Object value) throws IOException {
    writer.beginArray();
    int size = Array.getLength(value);
    for (int i = 0; i < size; i++) {
      elementAdapter.toJson(writer, Array.get(value, i));
    }
    writer.endArray();
  }

  @Override public String toString() {
    return elementAdapter + ".array()";
  }
}
