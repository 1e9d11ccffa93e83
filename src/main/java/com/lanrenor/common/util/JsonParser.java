/*
 * Wraps one shared Gson instance behind a singleton so every caller parses JSON the same way.
 */
package com.lanrenor.common.util;

import com.google.gson.Gson;

/**
 * One Gson for turning JSON text into beans.
 */
public class JsonParser {

    private static final JsonParser INSTANCE = new JsonParser();

    private final Gson gson = new Gson();

    public static JsonParser getInstance() {
        return INSTANCE;
    }

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException. Null input returns null.
     */
    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
