/*
 * The app's preferences: one SharedPreferences file read and written by key as strings.
 */
package com.bralabex.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefInstance {

    private final SharedPreferences preferences;

    /**
     * Each getInstance builds a new wrapper, but all of them share the same private file.
     */
    private PrefInstance(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("visitor", Context.MODE_PRIVATE);
    }

    public static PrefInstance getInstance(Context context) {
        return new PrefInstance(context);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void saveString(String key, String value) {
        // commit writes synchronously, so the value is stored by the time this returns.
        preferences.edit().putString(key, value).commit();
    }
}
