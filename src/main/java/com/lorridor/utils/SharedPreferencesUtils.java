/*
 * Reads and writes booleans in the app's private xsj_settings preferences. putBoolean saves with
 * apply, so it returns at once and the write reaches disk in the background.
 */
package com.lorridor.utils;

import android.content.Context;

import com.lorridor.XsjApp;

public class SharedPreferencesUtils {
    public static final String NAME = "xsj_settings";

    public static void putBoolean(String key, boolean value) {
        XsjApp.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return XsjApp.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
