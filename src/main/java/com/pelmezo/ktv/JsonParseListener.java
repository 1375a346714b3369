/*
 * Callback receiving a JSON string, its ConfigContext and the parsed object.
 */
package com.pelmezo.ktv;

import org.json.JSONObject;

public interface JsonParseListener {
    void onParsed(String jsonStr, ConfigContext context, JSONObject parseJson);
}
