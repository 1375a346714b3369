/*
 * Lets Gson read and write any Collection type as a JSON array. The factory answers only for types
 * whose raw class is a Collection. It resolves the element type from the generic declaration, asks
 * Gson for that element's adapter, and asks the ConstructorConstructor for a way to create the
 * concrete collection. The nested adapter then streams elements one at a time through the element
 * adapter, and maps JSON null to a null collection in both directions.
 */
package com.pelmezo.ktv;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;

public final class CollectionTypeAdapterFactory implements TypeAdapterFactory {
    public final ConstructorConstructor constructorConstructor;

    public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        Class<? super T> rawType = typeToken.getRawType();
        if (!Collection.class.isAssignableFrom(rawType)) {
            // Returning null tells Gson that this factory cannot handle the type, so Gson tries
            // the next registered factory.
            return null;
        }
        // For List<String> this gives String; for a raw Collection with no type arguments it gives
        // Object.
        Type collectionElementType = $Gson$Types.getCollectionElementType(type, rawType);
        return new CollectionTypeAdapter(gson, collectionElementType, gson.getAdapter(TypeToken.get(collectionElementType)), this.constructorConstructor.get(typeToken));
    }

    public static final class CollectionTypeAdapter<E> extends TypeAdapter<Collection<E>> {
        public final TypeAdapter<E> elementTypeAdapter;
        public final ObjectConstructor<? extends Collection<E>> constructor;

        public CollectionTypeAdapter(Gson gson, Type type, TypeAdapter<E> typeAdapter, ObjectConstructor<? extends Collection<E>> constructor) {
            // The element adapter is wrapped together with Gson and the declared element type, and
            // the wrapper is used for every read and write.
            this.elementTypeAdapter = new TypeAdapterRuntimeTypeWrapper(gson, typeAdapter, type);
            this.constructor = constructor;
        }

        @Override
        public Collection<E> read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // The collection is created before the array is opened, so an empty JSON array
            // produces an empty collection and not null.
            Collection<E> collection = this.constructor.construct();
            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
                collection.add(this.elementTypeAdapter.read(jsonReader));
            }
            // endArray fails unless the reader is at the closing bracket, so each element read
            // must consume exactly one JSON value.
            jsonReader.endArray();
            return collection;
        }

        @Override
        public void write(JsonWriter jsonWriter, Collection<E> collection) throws IOException {
            if (collection == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginArray();
            for (E element : collection) {
                this.elementTypeAdapter.write(jsonWriter, element);
            }
            jsonWriter.endArray();
        }
    }
}
