/*
 * Stores and reads values in one private preference file opened by init, which must run before put
 * or get.
 */
package com.youth.xframe.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences wrapper; Strings and booleans; get returns the stored value in the type of the default.
 */
public class XPreferencesUtils {
    private static SharedPreferences mPreferences;

    public static void init(Context context) {
        mPreferences = context.getSharedPreferences("xframe_prefs", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any non-Boolean value is stored as its text, so an Integer 5 reads back as the
            // String "5".
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return mPreferences.getBoolean(key, (Boolean) defaultValue);
        }
        // A default that is neither Boolean nor String makes this cast throw.
        return mPreferences.getString(key, (String) defaultValue);
    }
}
