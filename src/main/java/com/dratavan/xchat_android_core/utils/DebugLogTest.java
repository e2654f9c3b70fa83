/*
 * Appends debug text to daily log files in an app storage directory, through one lazily created
 * instance from get(). writeLogInMainThread formats a line and writes it synchronously on the
 * calling thread to a "log-in-main-" file. saveLogContent and saveCurrentTime route there only in
 * debuggable builds, while the public one-argument writeLogInMainThread skips that check and
 * always adds timing. writeLogInThread instead writes the contents of builder to a "log-" file on
 * the io scheduler and resets builder after success on the main thread. mLogDir is created lazily,
 * and every formatted line updates lastTime.
 */
package com.dratavan.xchat_android_core.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.netease.nim.uikit.common.util.log.LogUtil;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.DebugLog;
import com.dratavan.xchat_android_library.utils.TimeUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import scheduler.SchedulerProvider;
import app.storage.StorageDirs;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DebugLogTest {

    public static final String ENTER_ROOM_LOGS = "com.solnobex.android.asmr" + File.separator + "debug_logs";
    private File mLogDir;
    private long startTime;
    private long lastTime;
    private static DebugLogTest instance;

    /**
     * mLogDir stays null unless external storage is mounted and storage permission is granted; if
     * mkdirs fails, mLogDir is still set but does not exist, which is why callers also check
     * exists().
     */
    private void createLogDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
                StorageDirs.hasStoragePermission(BasicConfig.INSTANCE.getAppContext())) {
            mLogDir = StorageDirs.getAppDir(BasicConfig.INSTANCE.getAppContext(), ENTER_ROOM_LOGS);
            if (!mLogDir.exists() && !mLogDir.mkdirs()) {
                LogUtil.print("Can't create enter room log dir");
                DebugLog.e(this, "Can't create enter room log dir " + mLogDir);
            }
        } else {
            LogUtil.print("还未获取sd卡权限，直接reture");
        }
    }

    private String formatLogText(String text, boolean newLine, boolean addTime) {
        LogUtil.print(text);
        StringBuilder stringBuilder = new StringBuilder();
        long currenttimeMillis = System.currentTimeMillis();
        // The timestamp and two spaces are prefixed only when the text is non-empty.
        if (!TextUtils.isEmpty(text)) {
            stringBuilder.append(getLogTimeString(currenttimeMillis));
            stringBuilder.append(" ");
            stringBuilder.append(" ");
        }
        stringBuilder.append(text);

        // Adds the milliseconds since the previous formatted line and since startTime, then the
        // thread name; for example, lastTime 1000 and a current time of 1250 append 250.
        if (addTime) {
            stringBuilder.append(AppContextHolder.getContext().getString(R.string.md5_12d7b1b812d835e98b024eec6c55d005)).append(currenttimeMillis - lastTime);
            stringBuilder.append(AppContextHolder.getContext().getString(R.string.md5_2cf778915e3b1958e706c1cc0d5b490d)).append(currenttimeMillis - startTime);
            stringBuilder.append(", currentThread=").append(Thread.currentThread().getName());
        }
        // Updated even when addTime is false, so the next interval counts from this line.
        lastTime = currenttimeMillis;
        if (newLine) {
            stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }

    /**
     * synchronized keeps two first callers from each creating an instance.
     */
    public static synchronized DebugLogTest get() {
        if (instance == null) {
            instance = new DebugLogTest();
        }
        return instance;
    }

    private String getLogTimeString(long currenttimeMillis) {
        // A new formatter is made on each call because SimpleDateFormat holds mutable state and
        // cannot be shared across threads; a formatting failure yields an empty string.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        try {
            Date curDate = new Date(currenttimeMillis);
            return formatter.format(curDate);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void writeLogInMainThread(String content, boolean newLine, boolean addTime) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Creation is retried on every call while the directory is missing.
        if (mLogDir == null || !mLogDir.exists()) {
            createLogDir();
        }
        if (mLogDir == null || !mLogDir.exists()) {
            return;
        }
        // save
        String logText = formatLogText(content, newLine, addTime);
        if (TextUtils.isEmpty(logText)) {
            return;
        }
        // One file per value of TimeUtils.getCurrentDate(), opened in append mode, so all lines
        // with the same date collect in it.
        final String fileName = "log-in-main-" + TimeUtils.getCurrentDate() + ".txt";
        File file = new File(mLogDir, fileName);
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            out.write(logText);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void saveCurrentTime() {
        saveLogContent(TimeUtils.getCurrentDateTime(), true, false);
    }

    public void saveLogContent(String text) {
        saveLogContent(text, true, false);
    }

    public void saveLogContent(String content, boolean newLine, boolean addTime) {
        if (!BasicConfig.INSTANCE.isDebuggable()) {
            return;
        }
        writeLogInMainThread(content, newLine, addTime);
    }

    public void writeLogInMainThread(String content) {
        writeLogInMainThread(content, true, true);
    }

    private StringBuilder builder = new StringBuilder();

    public void writeLogInThread() {
        // Returns without writing when nothing is buffered or no directory can be obtained.
        if (TextUtils.isEmpty(builder.toString())) return;
        if (mLogDir == null) {
            createLogDir();
            if (mLogDir == null) return;
        }
        // The file write runs on an io thread and the result is delivered on the main thread, so
        // builder is replaced on the main thread.
        Single.create((SingleOnSubscribe<String>) emitter -> {
            final String fileName = "log-" + TimeUtils.getCurrentDate() + ".txt";
            File file = new File(mLogDir, fileName);
            BufferedWriter out = null;
            try {
                out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
                out.write(builder.toString());
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(new Throwable(AppContextHolder.getContext().getString(R.string.md5_d7547810776d176802f4e4565beec907)));
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                emitter.onSuccess(AppContextHolder.getContext().getString(R.string.md5_f6636cb616911c0f3087cf073d962fdf));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new DontWarnObserver<String>() {
                    @Override
                    public void acceptThrowable(String s, Throwable throwable) {
                        super.acceptThrowable(s, throwable);
                        // builder is cleared only when no throwable arrives, so after an error its
                        // text is kept for the next call.
                        if (throwable == null)
                            builder = new StringBuilder();
                    }
                });
    }
}
