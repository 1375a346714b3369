package com.pelmezo.ktv;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * Writes a {@link JsonElement} tree to a Gson {@link JsonWriter}.
 */
public final class JsonElementWriter {

    public static void write(JsonElement element, JsonWriter out) throws IOException {
        if (element == null || element.isJsonNull()) {
            out.nullValue();
        } else if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.holdsNumber()) {
                out.value(primitive.numberValue());
            } else if (primitive.holdsBoolean()) {
                out.value(primitive.readBoolean());
            } else {
                out.value(primitive.stringValue());
            }
        } else if (element.isJsonArray()) {
            out.beginArray();
            for (JsonElement e : element.getAsJsonArray().elements) {
                write(e, out);
            }
            out.endArray();
        } else {
            out.beginObject();
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().members.entrySet()) {
                out.name(e.getKey());
                write(e.getValue(), out);
            }
            out.endObject();
        }
    }
}
