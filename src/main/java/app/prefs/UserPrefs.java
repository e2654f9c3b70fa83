package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {

    /**
     * Every value in this class lives in the "user" preferences file. Mode 0 keeps that file
     * private to the app.
     */
    public static long getLong2(Context context, String key, long defVal) {
        return context.getSharedPreferences("user", 0).getLong(key, defVal);
    }

    public static void putLong(Context context, String key, long val) {
        SharedPreferences.Editor edit = context.getSharedPreferences("user", 0).edit();
        edit.putLong(key, val);
        // apply() makes the value readable at once but writes it to disk in the background.
        edit.apply();
    }

    public static void putString(Context context, String key, String val) {
        SharedPreferences.Editor edit = context.getSharedPreferences("user", 0).edit();
        edit.putString(key, val);
        edit.apply();
    }
}
