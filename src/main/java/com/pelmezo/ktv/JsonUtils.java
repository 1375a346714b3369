package com.pelmezo.ktv;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON of the saved user info and of request bodies, through Gson.
 */
public class JsonUtils {
    public static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /**
     * Null for null or empty text and for text that isn't the JSON of the type.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
