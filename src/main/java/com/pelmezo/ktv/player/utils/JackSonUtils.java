/*
 * Static helpers around one shared JsonMapper that catch read and write errors, print the stack
 * trace and return a fallback (-1 or null) instead of throwing.
 */
package com.pelmezo.ktv.player.utils;

import com.pelmezo.ktv.JsonMapper;
import com.pelmezo.ktv.LocatedIOException;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class JackSonUtils {

    public static JsonMapper mapperJson = new JsonMapper();

    /**
     * 获取 IntValue
     */
    public static int getIntValue(String json, String key) {
        // Returns -1 when parsing fails, when the root is not an object and when the key is
        // absent, so callers cannot tell these from a stored -1; asInt falls back to 0 for a value
        // it cannot convert.
        try {
            JsonNode node = mapperJson.readTree(json);
            if (node.isObject() && node.has(key)) {
                return node.get(key).asInt();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 解析成对象，用于获取任意字段
     */
    public static JsonNode parseObject(String json) {
        try {
            return mapperJson.readTree(json);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 将JSON转换成Java对象
     */
    public static <T> T readValue(String json, Class<T> valueType) {
        // A null result means the input could not be read into valueType.
        try {
            return mapperJson.readValue(json, valueType);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将对象转成JSON
     */
    public static String writeValueAsString(Object object) {
        // Only LocatedIOException is caught; when it is thrown, null is returned.
        try {
            return mapperJson.writeValueAsString(object);
        } catch (LocatedIOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
