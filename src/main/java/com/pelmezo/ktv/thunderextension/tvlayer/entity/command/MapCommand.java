/*
 * Command that carries a string-keyed map of booleans, ints and strings. The put methods create
 * the map on first use and return this for chaining. Each getter returns the stored value only
 * when its runtime type matches, otherwise the default, or null for getString.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.entity.command;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.HashMap;
import java.util.Map;

public class MapCommand extends BaseCommandInfo {

    public Map<String, Object> map;

    public MapCommand() {
    }

    public MapCommand(@NonNull String command) {
        super(command);
    }

    @JsonIgnore
    private void ensureMap() {
        if (map == null)
            map = new HashMap<>();
    }

    @JsonIgnore
    public MapCommand put(String key, boolean value) {
        ensureMap();
        map.put(key, value);
        return this;
    }

    @JsonIgnore
    public MapCommand put(String key, int value) {
        ensureMap();
        map.put(key, value);
        return this;
    }

    @JsonIgnore
    public MapCommand put(String key, String value) {
        ensureMap();
        map.put(key, value);
        return this;
    }

    @JsonIgnore
    private Object getObject(String key) {
        // A null map makes every getter fall back to its default.
        return map == null ? null : map.get(key);
    }

    @JsonIgnore
    public boolean getBoolean(String key, boolean def) {
        Object o = getObject(key);
        return (o instanceof Boolean) ? (Boolean) o : def;
    }

    @JsonIgnore
    public int getInt(String key, int def) {
        Object o = getObject(key);
        // Only Integer matches, so a value held as Long returns def.
        return (o instanceof Integer) ? (Integer) o : def;
    }

    @JsonIgnore
    public String getString(String key) {
        Object o = getObject(key);
        return (o instanceof String) ? (String) o : null;
    }


}
