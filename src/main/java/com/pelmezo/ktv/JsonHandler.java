/*
 * One callback that takes a config context and a JSON object and returns a boolean.
 */
package com.pelmezo.ktv;

import org.json.JSONObject;

public abstract interface JsonHandler {
  public abstract boolean handle(ConfigContext context, JSONObject jsonObject);
}
