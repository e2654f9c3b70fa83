// Stand-in for the Java layer of the long-link library's logger (com.evveza.mars.xlog, Tencent Mars's xlog
// under the project's package; its native core is not in the tree): formats each line and hands it to the
// installed LogImp, or to logcat while none is installed.
package com.evveza.mars.xlog;

public class Log {

    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;

    /** Where the lines go. */
    public interface LogImp {

        void log(int level, String tag, String message);

        void appenderFlush(boolean isSync);
    }

    private static final LogImp LOGCAT = new LogImp() {
        @Override
        public void log(int level, String tag, String message) {
            android.util.Log.println(toAndroidPriority(level), tag, message);
        }

        @Override
        public void appenderFlush(boolean isSync) {
        }
    };

    private static volatile LogImp logImp = LOGCAT;

    public static void setLogImp(LogImp imp) {
        logImp = imp == null ? LOGCAT : imp;
    }

    public static void appenderFlush(boolean isSync) {
        logImp.appenderFlush(isSync);
    }

    public static void d(String tag, String format, Object... args) {
        logImp.log(LEVEL_DEBUG, tag, format(format, args));
    }

    public static void i(String tag, String format, Object... args) {
        logImp.log(LEVEL_INFO, tag, format(format, args));
    }

    public static void w(String tag, String format, Object... args) {
        logImp.log(LEVEL_WARNING, tag, format(format, args));
    }

    public static void e(String tag, String format, Object... args) {
        logImp.log(LEVEL_ERROR, tag, format(format, args));
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        // With no arguments the format is kept as written, and a format that fails is also kept as
        // written, in this stub. Mars's Log runs String.format whenever the argument array is not
        // null, so it would expand "%%" and throw on a bad format.
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }

    static int toAndroidPriority(int level) {
        switch (level) {
            case LEVEL_VERBOSE:
                return android.util.Log.VERBOSE;
            case LEVEL_DEBUG:
                return android.util.Log.DEBUG;
            case LEVEL_INFO:
                return android.util.Log.INFO;
            case LEVEL_WARNING:
                return android.util.Log.WARN;
            default:
                return android.util.Log.ERROR;
        }
    }
}
