package com.calnovex.zongxiong.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to one SharedPreferences file, chosen by init; the app keeps its user data
 * (token, WeChat account) in "userInfo".
 */
public class SharedUtils {

    private static SharedPreferences preferences;

    /** Chooses the preferences file that the other methods read and write. */
    public static void init(Context context, String name) {
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The stored string for key, or "" when there is none. */
    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    public static void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
