package com.pelmezo.ktv;

import java.util.ArrayList;
import java.util.List;

/**
 * A JSON array of {@link JsonElement}s, in order.
 */
public final class JsonArray extends JsonElement {
    public final List<JsonElement> elements = new ArrayList<>();
}
