package com.miss.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value settings in one SharedPreferences file. {@link #init} is called once by the
 * Application.
 */
public class SPUtil {

    private static SPUtil instance;
    private final SharedPreferences sp;

    private SPUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("business_sp", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SPUtil(context);
    }

    public static SPUtil getInstance() {
        return instance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * null when not stored.
     */
    public String getString(String key) {
        return sp.getString(key, null);
    }

    /**
     * -1 when not stored: the code's value for "no id / no type", as for its missing int extras.
     */
    public int getInt(String key) {
        return sp.getInt(key, -1);
    }

    /**
     * false when not stored.
     */
    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    /**
     * Removes every stored value at once, before the caller moves on to the login screen.
     */
    public void clear() {
        sp.edit().clear().commit();
    }
}
