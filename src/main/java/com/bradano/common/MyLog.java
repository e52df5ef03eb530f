/*
 * Static logging entry points. Only logJson produces output, passing its string to the Logger
 * library's JSON printer; the other methods, including the map walk in LogMap, return without
 * logging anything.
 */
package com.bradano.common;

import com.orhanobut.logger.Logger;

import java.util.Map;

public class MyLog {
    public static void logError(String s) {
    }

    public static void logString(String s, String s1) {
    }

    public static void logJson(String s) {
        Logger.json(s);
    }

    public static void LogMap(Map<String, String> params) {
        for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
        }
    }

    public static void logResult(String response) {
    }

    public static void logResponse(String response) {
    }

    public static void logUrl(String url) {
    }
}
