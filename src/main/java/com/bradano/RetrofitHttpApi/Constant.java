package com.bradano.RetrofitHttpApi;

import java.util.Map;
import java.util.TreeMap;

/**
 * Holds request settings shared by every caller through static members.
 */
public class Constant {

    private static final String WEB_URL = "https://www.api-host.example";

    /** Login token of the signed-in user; "" when signed out. */
    public static String token = "";

    /** Base of the H5 pages, without a trailing slash; the "ruideweier.server" property replaces it. */
    public static String getWebUrl() {
        // The property is read on every call, so setting it later takes effect on the next call.
        return System.getProperty("ruideweier.server", WEB_URL);
    }

    /**
     * Adds the parameters every backend request shares to the caller's parameters and returns them
     * as a TreeMap. Keys the caller already set are kept as they are.
     */
    public static Map<String, String> putAddConstantParams(Map<String, String> params) {
        // A TreeMap argument is filled in and returned as the same object, so the caller sees the
        // added key; any other map is copied first and left unchanged. Keys come back sorted, and
        // copying a map with a null key throws.
        TreeMap<String, String> map = params instanceof TreeMap ? (TreeMap<String, String>) params : new TreeMap<>(params);
        // The signed-out value is the empty string, so no xxToken is added then. Null is checked
        // too because the field is public and writable.
        if (!map.containsKey("xxToken") && token != null && !token.isEmpty()) {
            map.put("xxToken", token);
        }
        return map;
    }
}
