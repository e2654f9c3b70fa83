package logging;

import android.util.Log;

/**
 * Log lines of the SUD game runtime wrapper under the caller's tag: plain steps and the events
 * of a core install.
 */
public final class SudLog {

    private SudLog() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logEvent(String tag, String event) {
        Log.i(tag, String.valueOf(event));
    }
}
