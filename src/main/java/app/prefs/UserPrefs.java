package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {

    /**
     * Every value in this class lives in the "user" preferences file. MODE_PRIVATE keeps that file
     * private to the app.
     */
    public static long getLong(Context context, String key, long defVal) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE).getLong(key, defVal);
    }

    public static void putLong(Context context, String key, long val) {
        SharedPreferences.Editor edit = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        edit.putLong(key, val);
        // apply() makes the value readable at once but writes it to disk in the background.
        edit.apply();
    }

    public static void putString(Context context, String key, String val) {
        SharedPreferences.Editor edit = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        edit.putString(key, val);
        edit.apply();
    }
}
