package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default shared preferences, read and written one value at a time.
 */
public class PrefsHelper {

    private final SharedPreferences prefs;

    private PrefsHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PrefsHelper getPrefs(Context context) {
        return new PrefsHelper(PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()));
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
