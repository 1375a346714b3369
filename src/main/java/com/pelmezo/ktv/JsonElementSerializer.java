/*
 * Declares a conversion of a T value, given its declared Type and a Gson context, into a
 * JsonElement.
 */
package com.pelmezo.ktv;

import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

public interface JsonElementSerializer<T> {
  JsonElement serialize(T paramT, Type paramType, JsonSerializationContext paramSerializationContext);
}
