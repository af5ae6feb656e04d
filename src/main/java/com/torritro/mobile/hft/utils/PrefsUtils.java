/*
 * Stores and reads string values in a private preferences file named yltprefs, which both methods
 * use.
 */
package com.torritro.mobile.hft.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {

    public static void putString(Context context, String key, String value){
        SharedPreferences preferences = context.getSharedPreferences("yltprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is persisted before putString returns.
        editor.commit();
    }

    public static String getString(Context context, String key){
        // A key that was never written returns null.
        return context.getSharedPreferences("yltprefs", Context.MODE_PRIVATE).getString(key,null);
    }
}
