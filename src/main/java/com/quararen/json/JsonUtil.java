package com.quararen.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON through Gson. Empty or null text parses to null.
 */
public class JsonUtil {

    private static final Gson sGson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return sGson.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return sGson.fromJson(json, type);
    }

    public static String toJson(Object src) {
        return sGson.toJson(src);
    }
}
