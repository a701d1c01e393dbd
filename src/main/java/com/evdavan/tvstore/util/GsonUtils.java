/*
 * Parses JSON into the full generic type carried by the token, and builds a new Gson instance on
 * every call.
 */
package com.evdavan.tvstore.util;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

public class GsonUtils {
    public static <T> T fromJson(String json, TypeToken<T> token) {
        return new GsonBuilder().create().fromJson(json, token.getType());
    }
}
