/*
 * Logs under one fixed tag, and only while the static enabled flag is set, which stays false until
 * code sets it; debug output is split into chunks.
 */
package obvavex.log;

import android.util.Log;

public class ObvaVexLog {
    public static boolean enabled;

    private static final String TAG = "ObvaVex_LOG";

    public static void debug(String message, Object... args) {
        if (enabled) {
            // The message is a format string, so a literal percent sign must be written as %%.
            message = String.format(message, args);

            printChunked(TAG, message);
        }
    }

    public static void error(String message, Object... args) {
        if (enabled) {
            message = String.format(message, args);
            Log.e(TAG, message);
        }
    }

    /**
     * With tag "ObvaVex_LOG" (9 chars), each chunk holds 1992 chars, so a 5000-char message prints
     * as 1992, 1992 and 1016.
     */
    public static void printChunked(String tag, String message) {
        int maxLogSize = 2001 - tag.length();
        while (message.length() > maxLogSize) {
            Log.d(tag, message.substring(0, maxLogSize));
            message = message.substring(maxLogSize);
        }
        // Prints whatever remains after the loop, so an empty message still produces one empty
        // line.
        Log.d(tag, message);
    }
}
