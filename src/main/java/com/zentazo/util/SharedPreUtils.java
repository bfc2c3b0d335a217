/*
 * Every helper opens the same private preference file named "user". Reads return "" for a missing
 * key, and writes use apply.
 */
package com.zentazo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference file; holds the logged-in user.
 */
public class SharedPreUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // Never returns null: a missing key gives "".
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply makes the value readable at once in this process and writes it to disk in the
        // background.
        sp(context).edit().putString(key, value).apply();
    }

    public static void clear(Context context) {
        // Removes every key in the file, including the token and the stored user JSON.
        sp(context).edit().clear().apply();
    }
}
