/*
 * Wraps the context's default SharedPreferences. Each getPrefs call builds a new wrapper around
 * them.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes single values in the app's default preferences.
 */
public class PrefsHelper {
    private final SharedPreferences preferences;

    private PrefsHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PrefsHelper getPrefs(Context context) {
        return new PrefsHelper(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply() writes to disk in the background. The new value can be read back at once.
        preferences.edit().putInt(key, value).apply();
    }
}
