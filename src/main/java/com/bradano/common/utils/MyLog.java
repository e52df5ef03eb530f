/*
 * Shows short toasts and pretty-prints JSON through Logger. The other logging methods have empty
 * bodies, so calling them has no effect.
 */
package com.bradano.common.utils;

import android.content.Context;
import android.widget.Toast;

import com.orhanobut.logger.Logger;

import java.util.Map;

public class MyLog {
    public static final String TAG = "myLogMsg:";

    public static void logError(String msg) {
    }

    public static void logResult(String msg) {
    }

    public static void logResponse(String msg) {
    }

    public static void logUrl(String msg) {
    }

    public static void logString(String tag, String message) {

    }


    public static void logJson(String jsonString) {
        // Logger formats the JSON string before writing it to the log.
        Logger.json(jsonString);

    }

    public static void LogMap(Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {

        }

    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void Log(String msg) {
    }

}
