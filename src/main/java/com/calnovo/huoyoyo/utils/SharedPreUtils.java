/*
 * Reads and writes keys in a private preferences file named "config", fetched from the application
 * instance on every call. Writes use apply, so they reach disk asynchronously while reads in the
 * same process see them at once.
 */
package com.calnovo.huoyoyo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnovo.huoyoyo.application.BaseApplication;

/**
 * The app's stored settings (one preferences file).
 */
public class SharedPreUtils {

    private static SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static void setString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public static void setInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /** Logs the account out; home_url stays. */
    public static void deleteAccountInfo() {
        // Only these four keys are removed; every other stored key keeps its value.
        sp().edit().remove("TOKEN").remove("user_id").remove("userstate").remove("usersource").apply();
    }
}
