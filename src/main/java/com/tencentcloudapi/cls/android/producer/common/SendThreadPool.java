/*
 * Runs SendTasks on a fixed number of daemon threads named from the instance id. submit hands each
 * task to the executor and does not keep the returned Future.
 */
package com.tencentcloudapi.cls.android.producer.common;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A simple wrapper of a fixed thread pool executor.
 */
public class SendThreadPool {

    private final ExecutorService executor;

    public SendThreadPool(int ioThreadCount, String instanceUUID) {
        // Daemon threads do not keep the JVM alive, and they get names such as
        // "<instanceUUID>-send-thread-0".
        this.executor = Executors.newFixedThreadPool(ioThreadCount, new ThreadFactoryBuilder()
                .setDaemon(true)
                .setNameFormat(instanceUUID + "-send-thread-%d")
                .build());
    }

    public void submit(SendTask task) {
        this.executor.submit(task);
    }
}
