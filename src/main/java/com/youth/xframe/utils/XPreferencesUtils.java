package com.youth.xframe.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences wrapper; get returns the stored value in the type of the default.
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
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return mPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return mPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return mPreferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return mPreferences.getFloat(key, (Float) defaultValue);
        }
        return mPreferences.getString(key, (String) defaultValue);
    }
}
