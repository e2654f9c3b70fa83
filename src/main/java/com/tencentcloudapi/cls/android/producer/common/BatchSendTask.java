/*
 * Runs as a named thread that loops until stopped, each pass taking the next batch from the cache
 * and submitting one SendTask per item to the shared pool. Each pass then asks the store for items
 * using the batch's remaining count and submits those as well. Every SendTask gets the same
 * callback, store, both queues and counter, so they share that state. An exception in a pass is
 * logged and the loop carries on.
 */
package com.tencentcloudapi.cls.android.producer.common;

import com.tencentcloudapi.cls.android.producer.Callback;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import logging.Logger;

/**
 * Keeps taking batches of log items from the cache and the store and submits each item to the
 * send pool as a SendTask while the task is not stopped.
 * <p>
 * Once stopped, all log items left in the cache and the store are submitted as well.
 */
public class BatchSendTask extends NamedThread {

    /**
     * Volatile so that a change made from another thread is seen by the loop condition in run.
     */
    private volatile boolean stopped;
    private final LogCache cache;
    private final LogStore store;
    private final Callback callback;
    private final BlockingQueue<LogItem> pendingQueue;
    private final BlockingQueue<LogItem> retryQueue;
    private final SendThreadPool sendPool;
    private final AtomicInteger counter;

    public BatchSendTask(String threadName,
                         boolean asDaemon,
                         Callback callback,
                         LogCache cache,
                         LogStore store,
                         BlockingQueue<LogItem> pendingQueue,
                         BlockingQueue<LogItem> retryQueue,
                         SendThreadPool sendPool,
                         AtomicInteger counter) {
        super(threadName, asDaemon);
        this.callback = callback;
        this.cache = cache;
        this.store = store;
        this.pendingQueue = pendingQueue;
        this.retryQueue = retryQueue;
        this.sendPool = sendPool;
        this.counter = counter;
        this.stopped = false;
    }

    private SendTask createSendTask(LogItem logItem) {
        return new SendTask(logItem, callback, store, pendingQueue, retryQueue, counter);
    }

    private void sendBatches() {

        PendingBatch pendingBatch = this.cache.nextBatch();

        for (LogItem logItem : pendingBatch.getItems()) {
            sendPool.submit(createSendTask(logItem));
        }

        // The store portion of each pass depends on the cache batch, because its getRemaining()
        // value is the argument to store.take.
        List<LogItem> retryBatch = this.store.take(pendingBatch.getRemaining());
        for (LogItem logItem : retryBatch) {
            sendPool.submit(createSendTask(logItem));
        }
    }

    private List<LogItem> collectPending() {
        // The list returned by cache.drainAll() is appended to, so it must be modifiable; cache
        // items come before store items.
        List<LogItem> result = this.cache.drainAll();
        result.addAll(this.store.drainAll());
        return result;
    }

    @Override
    public void run() {

        while (!this.stopped) {
            try {
                this.sendBatches();
            } catch (Exception e) {
                Logger.logWithTag("producer", String.format("Uncaught exception in timer batch send task, e=%s", e.getMessage()));
            }
        }

        // Runs once the loop exits, so items still held in the cache or store are handed to the
        // pool instead of being left behind.
        List<LogItem> remainBatch = this.collectPending();
        for (LogItem logItem : remainBatch) {
            sendPool.submit(createSendTask(logItem));
        }
    }
}
