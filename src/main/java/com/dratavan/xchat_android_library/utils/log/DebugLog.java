package com.dratavan.xchat_android_library.utils.log;

import android.util.Log;

/**
 * Log lines tagged by their source: a tag string, a class, or the object that logs (its class
 * name). The message may be text or a Throwable, whose stack trace is logged.
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void d(Object source, Object message) {
        Log.d(tag(source), text(message), throwable(message));
    }

    public static void i(Object source, Object message) {
        Log.i(tag(source), text(message), throwable(message));
    }

    public static void w(Object source, Object message) {
        Log.w(tag(source), text(message), throwable(message));
    }

    public static void e(Object source, Object message) {
        Log.e(tag(source), text(message), throwable(message));
    }

    private static String tag(Object source) {
        if (source instanceof String) {
            return (String) source;
        }
        if (source instanceof Class) {
            return ((Class<?>) source).getSimpleName();
        }
        return source == null ? "DebugLog" : source.getClass().getSimpleName();
    }

    private static String text(Object message) {
        return message instanceof Throwable ? String.valueOf(((Throwable) message).getMessage())
                : String.valueOf(message);
    }

    private static Throwable throwable(Object message) {
        return message instanceof Throwable ? (Throwable) message : null;
    }
}
