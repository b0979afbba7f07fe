/*
 * Static string and integer reads and writes over one private SharedPreferences file named by
 * PREF_NAME; each call fetches the file through the given context, so all callers share the same
 * stored values.
 */
package com.tordarix.mpsi.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in one private SharedPreferences file.
 */
public class PreferenceConnector {
    public static final String PREF_NAME = "MPSI_PREFERENCES";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String readString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void writeString(Context context, String key, String value) {
        // apply() updates the in-memory values at once and saves to disk in the background, so a
        // read right after a write already sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static int readInteger(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void writeInteger(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }
}
