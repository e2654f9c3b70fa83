// Stand-in for the long-link library's Xlog appender (com.evveza.mars.xlog, Tencent Mars's xlog under the
// project's package; its native core is not in the tree): appends plain-text lines to
// <logDir>/<namePrefix>_<yyyyMMdd>.xlog (no compression or encryption) and echoes them to logcat while the
// console log is open.
package com.evveza.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {

    private static final char[] LEVELS = {'V', 'D', 'I', 'W', 'E'};

    private static String logDir;
    private static String namePrefix;
    private static int level;
    private static volatile boolean consoleLogOpen;
    private static Writer writer;
    private static String writerDay;

    /**
     * Opens the appender. isLoadLib, appendMode, cacheDir, cacheDays and pubKey concern the native
     * appender (library loading, async mode, mmap cache, retention, encryption), which this one does not have.
     */
    public static synchronized void open(boolean isLoadLib, int level, int appendMode, String cacheDir,
                                         String logDir, String namePrefix, int cacheDays, String pubKey) {
        Xlog.level = level;
        Xlog.logDir = logDir;
        Xlog.namePrefix = namePrefix;
        new File(logDir).mkdirs();
        closeWriter();
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        consoleLogOpen = isOpen;
    }

    @Override
    public void log(int lineLevel, String tag, String message) {
        if (lineLevel < level) {
            return;
        }
        if (consoleLogOpen) {
            android.util.Log.println(Log.toAndroidPriority(lineLevel), tag, message);
        }
        Date now = new Date();
        String line = "[" + LEVELS[Math.max(0, Math.min(lineLevel, LEVELS.length - 1))] + "]["
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now) + "]["
                + android.os.Process.myPid() + ", " + Thread.currentThread().getId() + "][" + tag + "] "
                + message + "\n";
        synchronized (Xlog.class) {
            try {
                Writer out = writerFor(new SimpleDateFormat("yyyyMMdd", Locale.US).format(now));
                if (out != null) {
                    out.write(line);
                }
            } catch (IOException e) {
                closeWriter();
            }
        }
    }

    @Override
    public void appenderFlush(boolean isSync) {
        synchronized (Xlog.class) {
            if (writer != null) {
                try {
                    writer.flush();
                } catch (IOException e) {
                    closeWriter();
                }
            }
        }
    }

    private static Writer writerFor(String day) throws IOException {
        if (logDir == null) {
            return null;
        }
        if (writer == null || !day.equals(writerDay)) {
            closeWriter();
            writer = new FileWriter(new File(logDir, namePrefix + "_" + day + ".xlog"), true);
            writerDay = day;
        }
        return writer;
    }

    private static void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
                // the file is given up
            }
            writer = null;
            writerDay = null;
        }
    }
}
