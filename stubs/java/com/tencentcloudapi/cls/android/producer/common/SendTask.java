// Stand-in for Tencent CLS producer's SendTask (com.tencentcloudapi.cls, not served by any registry; the tree
// holds the producer's BatchSendTask and SendThreadPool, which run it): sends one log item. The log service is
// absent, so the one attempt fails: the item leaves the pending queue and the callback hears an unsuccessful
// result with that attempt.
package com.tencentcloudapi.cls.android.producer.common;

import com.tencentcloudapi.cls.android.producer.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import app.upload.UploadResult;

public class SendTask implements Runnable {

    private final LogItem logItem;
    private final Callback callback;
    private final LogStore store;
    private final BlockingQueue<LogItem> pendingQueue;
    private final BlockingQueue<LogItem> retryQueue;
    private final AtomicInteger counter;

    public SendTask(LogItem logItem, Callback callback, LogStore store, BlockingQueue<LogItem> pendingQueue,
                    BlockingQueue<LogItem> retryQueue, AtomicInteger counter) {
        this.logItem = logItem;
        this.callback = callback;
        this.store = store;
        this.pendingQueue = pendingQueue;
        this.retryQueue = retryQueue;
        this.counter = counter;
    }

    @Override
    public void run() {
        List<ReservedAttempt> attempts = new ArrayList<>();
        attempts.add(new ReservedAttempt("log service not available", String.valueOf(System.currentTimeMillis())));
        pendingQueue.remove(logItem);
        if (callback != null) {
            callback.onCompletion(new UploadResult(false, attempts, attempts.size()));
        }
    }
}
