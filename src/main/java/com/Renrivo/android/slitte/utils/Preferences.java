/*
 * Static helpers over one private SharedPreferences file, opened by name through whatever Context
 * is passed. Each typed getter returns the given default when the key is absent. Each setter
 * writes with apply, which updates memory at once and saves to disk in the background.
 */
package com.Renrivo.android.slitte.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, all in one SharedPreferences file.
 */
public class Preferences {
    public static final String FILE_NAME = "slitte_preferences";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getPreference(Context context, String key, String defaultValue) {
        return get(context).getString(key, defaultValue);
    }

    public static boolean getPreference(Context context, String key, boolean defaultValue) {
        return get(context).getBoolean(key, defaultValue);
    }

    public static int getPreference(Context context, String key, int defaultValue) {
        return get(context).getInt(key, defaultValue);
    }

    public static void setPreference(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static void setPreference(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    /**
     * True for any stored value, even an empty string or false; LoginManager's logged-in check
     * depends on this.
     */
    public static boolean exists(Context context, String key) {
        return get(context).contains(key);
    }
}
