/*
 * Builds reflection-based Gson TypeAdapters that read and write an object's fields as a JSON
 * object. create gets an instance provider for the type and a name-to-BoundField map from
 * getBoundFields. getBoundFields walks the class and its superclasses, filters fields through the
 * Excluder, resolves generic field types and gives each JSON name its own entry. getFieldNames
 * supplies the primary and alternate names, and createBoundField picks the adapter for each field.
 * ObjectAdapter then fills a fresh instance by JSON name on read and emits entries in map order on
 * write.
 */
package com.pelmezo.ktv;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReflectiveObjectAdapterFactory implements TypeAdapterFactory {
    public final ReflectionAccessor constructorFactory = ReflectionAccessor.getInstance();

    public final ConstructorConstructor constructorRegistry;
    public final FieldNameResolver fieldNamingStrategy;
    public final Excluder excluder;
    public final JsonAdapterFactory jsonAdapterFactory;

  public ReflectiveObjectAdapterFactory(ConstructorConstructor paramConstructorConstructor, FieldNameResolver paramFieldNameResolver, Excluder paramExcluder, JsonAdapterFactory paramJsonAdapterFactory) {
    this.constructorRegistry = paramConstructorConstructor;
    this.fieldNamingStrategy = paramFieldNameResolver;
    this.excluder = paramExcluder;
    this.jsonAdapterFactory = paramJsonAdapterFactory;
  }

  /**
   * A field is kept only if neither its declared type nor the field itself is excluded. The
   * boolean picks the direction, and getBoundFields passes true for serialization.
   */
  public static boolean isIncluded(Field paramField, boolean paramBoolean, Excluder paramExcluder) {
    return (!paramExcluder.excludeClass(paramField.getType(), paramBoolean) && !paramExcluder.excludeField(paramField, paramBoolean));
  }
  
  @Override
  public <T> TypeAdapter<T> create(Gson paramGson, TypeToken<T> paramTypeToken) {
    Class<T> clazz = (Class)paramTypeToken.getRawType();
    // Raw types not assignable to Object, such as int, get null, which tells Gson that this
    // factory declines the type.
    if (!Object.class.isAssignableFrom(clazz))
      return null; 
    InstanceProvider provider2 = this.constructorRegistry.get(paramTypeToken);
    return new ObjectAdapter<>(provider2, getBoundFields(paramGson, paramTypeToken, clazz));
  }
  
  public final BoundField createBoundField(final Gson gson, final Field field, String paramString, final TypeToken<?> fieldType, boolean paramBoolean1, boolean paramBoolean2) {
    // Records whether the raw field type is primitive, so readField can avoid storing null into
    // such a field.
    final boolean isPrimitive = Primitives.isPrimitive(fieldType.getRawType());
    JsonAdapter jsonAdapter = field.<JsonAdapter>getAnnotation(JsonAdapter.class);
    final boolean hasJsonAdapter;
    final TypeAdapter adapter;
    TypeAdapter typeAdapter1;
    // A @JsonAdapter annotation takes precedence. If it yields no adapter, Gson's own adapter for
    // the resolved field type is used instead.
    if (jsonAdapter != null) {
      typeAdapter1 = this.jsonAdapterFactory.createAdapter(this.constructorRegistry, gson, fieldType, jsonAdapter);
    } else {
      typeAdapter1 = null;
    } 
    if (typeAdapter1 != null) {
      hasJsonAdapter = true;
    } else {
      hasJsonAdapter = false;
    } 
    if (typeAdapter1 == null)
      typeAdapter1 = gson.getAdapter(fieldType); 

    adapter = typeAdapter1;
    return new BoundField(paramString, paramBoolean1, paramBoolean2) {
        @Override
        public void write(JsonWriter param1JsonWriter, Object param1Object) throws IOException, IllegalAccessException {
          Object object = field.get(param1Object);
          TypeAdapter typeAdapter;
          if (hasJsonAdapter) {
            typeAdapter = adapter;
          } else {
            // Without an annotated adapter, each write builds a new wrapper from Gson's adapter
            // and the declared field type; an annotated adapter is used as it is.
            typeAdapter = new TypeAdapterRuntimeTypeWrapper(gson, adapter, fieldType.getType());
          } 
          typeAdapter.write(param1JsonWriter, object);
        }
        
        @Override
        public void readField(JsonReader param1JsonReader, Object param1Object) throws IOException, IllegalAccessException {
          Object object = adapter.read(param1JsonReader);
          // A JSON null is stored into reference fields but skipped for primitives, so an int
          // field keeps the value the instance already had, for example 0.
          if (object != null || !isPrimitive)
            field.set(param1Object, object); 
        }
        
        @Override
        public boolean shouldWrite(Object param1Object) throws IOException, IllegalAccessException {
          // a field holding its own owner is skipped to avoid endless recursion
          return this.serialized ? ((field.get(param1Object) != param1Object)) : false;
        }
      };
  }
  
  public boolean isFieldIncluded(Field paramField, boolean paramBoolean) {
    return isIncluded(paramField, paramBoolean, this.excluder);
  }
  
  /**
   * Interfaces have no fields and yield an empty map. Insertion order is kept, so writes list the
   * given class's fields before those of its superclasses.
   */
  public final Map<String, BoundField> getBoundFields(Gson paramGson, TypeToken<?> paramTypeToken, Class<?> paramClass) {
    Map<String, BoundField> linkedHashMap = new LinkedHashMap<>();
    if (paramClass.isInterface())
      return linkedHashMap; 
    Type type = paramTypeToken.getType();
    while (paramClass != Object.class) {
      for (Field field : paramClass.getDeclaredFields()) {
        // Each field is checked separately for serialization (true) and deserialization (false),
        // and it is bound if either direction allows it.
        boolean bool1 = isFieldIncluded(field, true);
        boolean bool2 = isFieldIncluded(field, false);
        if (bool1 || bool2) {
          this.constructorFactory.makeAccessible(field);
          // Resolves type variables against the token. For example, a field of type T in Base<T>,
          // reached through a subclass of Base<String>, resolves to String.
          Type type1 = $Gson$Types.resolve(paramTypeToken.getType(), paramClass, field.getGenericType());
          List<String> fieldNames = getFieldNames(field);
          int size = fieldNames.size();
          BoundField previous = null;
          for (int i = 0; i < size; i++) {
            String str = fieldNames.get(i);
            // only the primary name is used for serialization
            if (i != 0)
              bool1 = false;
            // put returns any entry already stored under that name, and previous keeps the first
            // such collision.
            BoundField boundField = linkedHashMap.put(str, createBoundField(paramGson, field, str, TypeToken.get(type1), bool1, bool2));
            if (previous == null)
              previous = boundField;
          } 
          // Any repeated name aborts with the colliding name. The repeat can come from two fields,
          // a subclass field and a superclass field, or an alternate name.
          if (previous != null)
            throw new IllegalArgumentException(type + " declares multiple JSON fields named " + previous.name); 
        } 
      } 
      // Moves to the superclass, with its generic form resolved against the current token so type
      // arguments stay bound for the next round. The loop ends at Object.
      paramTypeToken = TypeToken.get($Gson$Types.resolve(paramTypeToken.getType(), paramClass, paramClass.getGenericSuperclass()));
      paramClass = paramTypeToken.getRawType();
    } 
    return linkedHashMap;
  }
  
  public final List<String> getFieldNames(Field paramField) {
    SerializedName serializedName = paramField.<SerializedName>getAnnotation(SerializedName.class);
    if (serializedName == null)
      return Collections.singletonList(fieldNamingStrategy.resolveName(paramField)); 
    String str2 = serializedName.value();
    String[] arrayOfString = serializedName.alternate();
    if (arrayOfString.length == 0)
      return Collections.singletonList(str2); 
    ArrayList<String> arrayList = new ArrayList<>(arrayOfString.length + 1);
    arrayList.add(str2);
    int j = arrayOfString.length;
    for (int i = 0; i < j; i++)
      arrayList.add(arrayOfString[i]); 
    return arrayList;
  }
  
  /**
   * One JSON name bound to a field, with flags for whether that name is written and whether it is
   * read.
   */
  public static abstract class BoundField {
    public final String name;
    public final boolean serialized;
    public final boolean deserialized;

    public BoundField(String param1String, boolean param1Boolean1, boolean param1Boolean2) {
      this.name = param1String;
      this.serialized = param1Boolean1;
      this.deserialized = param1Boolean2;
    }

    public abstract void readField(JsonReader param1JsonReader, Object param1Object) throws IOException, IllegalAccessException;

    public abstract void write(JsonWriter param1JsonWriter, Object param1Object) throws IOException, IllegalAccessException;

    public abstract boolean shouldWrite(Object param1Object) throws IOException, IllegalAccessException;
  }
  
  public static final class ObjectAdapter<T> extends TypeAdapter<T> {

      public final InstanceProvider<T> instanceCreator;
      public final Map<String, BoundField> boundFields;

      public ObjectAdapter(InstanceProvider<T> instanceCreator, Map<String, BoundField> boundFields) {
          this.instanceCreator = instanceCreator;
          this.boundFields = boundFields;
      }

      @Override
      public T read(JsonReader in) throws IOException {
          // A JSON null becomes a null result without creating an instance.
          if (in.peek() == JsonToken.NULL) {
              in.nextNull();
              return null;
          }

          // The instance is created before any property is read, so fields absent from the JSON
          // keep whatever the provider set.
          T instance = instanceCreator.get();

          try {
              in.beginObject();
              while (in.hasNext()) {
                  String name = in.nextName();
                  BoundField field = boundFields.get(name);
                  // Unknown names and names with reading disabled are skipped together with their
                  // values, so extra JSON properties do not fail the read.
                  if (field == null || !field.deserialized) {
                      in.skipValue();
                  } else {
                      field.readField(in, instance);
                  }
              }
          } catch (IllegalStateException e) {
              // An IllegalStateException from malformed input is rethrown as KtvException. An
              // IllegalAccessException becomes an AssertionError, because every bound field was
              // passed to makeAccessible.
              throw new KtvException(e);
          } catch (IllegalAccessException e) {
              throw new AssertionError(e);
          }
          in.endObject();
          return instance;
      }

      @Override
      public void write(JsonWriter out, T value) throws IOException {
          if (value == null) {
              out.nullValue();
              return;
          }

          out.beginObject();
          try {
              // Iterates in map order and writes a name only when shouldWrite allows it.
              for (BoundField boundField : boundFields.values()) {
                  if (boundField.shouldWrite(value)) {
                      out.name(boundField.name);
                      boundField.write(out, value);
                  }
              }
          } catch (IllegalAccessException e) {
              throw new AssertionError(e);
          }
          out.endObject();
      }
  }
}
