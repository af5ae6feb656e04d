/*
 * Thin wrappers over PreferenceManager's default SharedPreferences; each call fetches the shared
 * instance again.
 */
package com.iflytek.mobilex.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Strings kept in the application's default shared preferences.
 */
public class PreferencesUtils {

    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static boolean putString(Context context, String key, String value) {
        // Unlike apply, commit writes synchronously and returns whether the write succeeded.
        return PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }
}
