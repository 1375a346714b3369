package com.pelmezo.ktv;

import java.util.LinkedHashMap;

/**
 * A JSON object: member names to {@link JsonElement}s, in insertion order.
 */
public final class JsonObject extends JsonElement {
    public final LinkedHashMap<String, JsonElement> members = new LinkedHashMap<>();
}
