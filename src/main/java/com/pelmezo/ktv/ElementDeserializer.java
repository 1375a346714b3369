package com.pelmezo.ktv;

import com.google.gson.JsonParseException;
import java.lang.reflect.Type;

/**
 * Implementations report input they cannot map to T by throwing JsonParseException.
 */
public interface ElementDeserializer<T>
{

    /**
     * Deserializes {@code json} into an object of the type T.
     *
     * @param json
     *            The data being deserialized
     * @param typeOfT
     *            The type of T to deserialize to
     * @param context
     *            The deserialization context
     * @return an object of type T
     */
    T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException;
}
