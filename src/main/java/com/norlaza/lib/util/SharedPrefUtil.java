/*
 * Reads and writes one private preferences file through a static SharedPreferences. init must run
 * before any other call, or sp is still null.
 */
package com.norlaza.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地缓存（SharedPreferences），BaseApplication 中 init 后使用
 */
public class SharedPrefUtil {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores an Integer as an int, anything else (the callers' Strings) as a String; null removes
     * the key.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, (String) value);
        }
        // apply writes to disk in the background; get sees the new value in memory at once.
        editor.apply();
    }

    /**
     * Returns the stored value, or defValue when nothing is stored under key.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defValue) {
        Object value = sp.getAll().get(key);
        // The cast is unchecked, so T must match what was stored: a value put as an Integer comes
        // back as an Integer.
        return value == null ? defValue : (T) value;
    }

    public static void clear() {
        sp.edit().clear().apply();
    }
}
