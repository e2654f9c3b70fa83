/*
 * Writes debug lines, and error lines with a throwable, under the one fixed tag, while logWithTag
 * writes a plain line under the caller's tag; log and e share one formatter.
 */
package logging;

import android.util.Log;

/**
 * Debug log lines with printf-style arguments. A message without a format specifier gets its
 * arguments appended, separated by spaces.
 */
public final class Logger {

    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void log(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void logWithTag(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(Throwable throwable, String message, Object... args) {
        Log.e(TAG, format(message, args), throwable);
    }

    /**
     * With no arguments the message is returned as is, and null gives "null". A "%" in the message
     * sends it through String.format, so its specifiers must match the arguments. Otherwise
     * ("got", 3, "x") gives "got 3 x".
     */
    private static String format(String message, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(message);
        }
        if (message != null && message.contains("%")) {
            return String.format(message, args);
        }
        StringBuilder line = new StringBuilder(String.valueOf(message));
        for (Object arg : args) {
            line.append(' ').append(arg);
        }
        return line.toString();
    }
}
