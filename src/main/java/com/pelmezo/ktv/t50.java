package com.pelmezo.ktv;

import com.google.gson.Gson;

/**
 * The JSON library (Gson) under the short name its callers use: i reads JSON into a class, r writes
 * an object as JSON.
 */
public class t50 {

    private final Gson gson = new Gson();

    public <T> T i(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public String r(Object src) {
        return gson.toJson(src);
    }
}
