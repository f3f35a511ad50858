/*
 * Keeps simple values in one private preference file: put picks the typed setter from the value's
 * class and get picks the typed getter from the default's class, so a value must be read with a
 * default of the type it was stored as.
 */
package com.yl.fuxiantvolno.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    public static final String FILE_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key, so get() then returns its default.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types are stored as their toString text, so reading them back needs a String
            // default and yields text.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        // If the key holds another type the platform throws ClassCastException, e.g. put(key, 5)
        // then get(key, "").
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default or an unsupported type skips the file and returns the default unchanged.
        return defaultObject;
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}
