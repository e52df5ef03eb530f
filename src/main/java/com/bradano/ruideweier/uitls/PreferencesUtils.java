/*
 * Long values in the default shared preferences; putLong uses apply, which updates memory at once
 * and writes to disk in the background.
 */
package com.bradano.ruideweier.uitls;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferencesUtils {
    /** The stored value, or -1 when the key is absent. */
    public static long getLong(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, -1L);
    }

    public static void putLong(Context context, String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).apply();
    }
}
