/*
 * Reads booleans from a preferences file named after the stored uid plus "_app", for example
 * "0_app" when no uid is saved. The name is rebuilt on every read.
 */
package app.prefs;

import android.content.Context;

import com.solnobex.android.asmr.app.VoiceApplication;

public class UidPrefs {

    private static String prefsName;

    static {
        prefsName = UserPrefs.getLong(VoiceApplication.getInstance(), "uid", 0L) + "_app";
    }

    public static boolean getBoolean(Context context, String key, boolean defVal) {
        prefsName = UserPrefs.getLong(VoiceApplication.getInstance(), "uid", 0L) + "_app";
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, defVal);
    }
}
