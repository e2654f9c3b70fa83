package com.dratavan.erban.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class ThreadUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Queues the task on the main thread's message queue, so it runs after the current call
     * returns.
     */
    public static void post(Runnable task) {
        MAIN_HANDLER.post(task);
    }
}
