/*
 * One shared SharedPreferences file, private to the app, that stores long values by key.
 */
package app.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own stored values (ad close times). AdManager.init hands it the application context.
 */
public class Prefs {
    private static final Prefs instance = new Prefs();
    private SharedPreferences preferences;

    public static Prefs getInstance() {
        return instance;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("app_sdk_prefs", Context.MODE_PRIVATE);
    }

    /**
     * 0 when the key was never stored.
     */
    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getLong right after sees the new value.
        preferences.edit().putLong(key, value).apply();
    }
}
