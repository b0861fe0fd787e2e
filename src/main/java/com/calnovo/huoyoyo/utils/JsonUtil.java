/*
 * Wraps Gson so callers get fallback values instead of exceptions. The field readers parse the
 * whole text on each call and look up one top-level key, while the converters map JSON text onto a
 * class or a list of it. Missing keys, JSON null, non-object input and parse errors become "", -1,
 * null or an empty list.
 */
package com.calnovo.huoyoyo.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson helpers; bad or missing input gives "", -1, null or an empty list instead of throwing.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * Parses the text as an object and returns the key's value, treating an absent key and JSON
     * null alike as null; non-object or malformed input also gives null.
     */
    private static JsonElement get(String json, String key) {
        try {
            JsonElement e = new JsonParser().parse(json).getAsJsonObject().get(key);
            return e == null || e.isJsonNull() ? null : e;
        } catch (Exception e) {
            return null;
        }
    }

    /** Primitives as text, objects and arrays as JSON text. */
    public static String getMsg(String json, String key) {
        JsonElement e = get(json, key);
        return e == null ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int getMsgInt(String json, String key) {
        try {
            // A missing key makes get return null, so the NullPointerException lands in the catch.
            // The string "7" converts to 7, 3.9 becomes 3, and a non-numeric value gives -1, so a
            // stored -1 cannot be told apart from a failure.
            return get(json, key).getAsNumber().intValue();
        } catch (Exception e) {
            return -1;
        }
    }

    public static <T> T getProjects(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> getObjectList(String jsonArray, Class<T> cls) {
        try {
            // TypeToken.getParameterized builds List<cls> at runtime, so Gson creates elements of
            // cls; a null result, as for the text "null", becomes an empty list.
            List<T> list = GSON.fromJson(jsonArray, TypeToken.getParameterized(List.class, cls).getType());
            if (list != null) return list;
        } catch (Exception ignored) {
        }
        return new ArrayList<>();
    }
}
