// Stand-in for Tencent CLS producer's LogCache (com.tencentcloudapi.cls, not served by any registry; the tree holds the producer's BatchSendTask, which uses it): the in-memory queue of new log
// items. nextBatch waits up to the linger time for a first item and returns at most batchSize items.
package com.tencentcloudapi.cls.android.producer.common;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class LogCache {

    private final LinkedBlockingQueue<LogItem> queue = new LinkedBlockingQueue<>();
    private final int batchSize;
    private final long lingerMs;

    public LogCache(int batchSize, long lingerMs) {
        this.batchSize = batchSize;
        this.lingerMs = lingerMs;
    }

    public void add(LogItem item) {
        queue.offer(item);
    }

    public PendingBatch nextBatch() {
        List<LogItem> items = new ArrayList<>();
        try {
            LogItem first = queue.poll(lingerMs, TimeUnit.MILLISECONDS);
            if (first != null) {
                items.add(first);
                queue.drainTo(items, batchSize - 1);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return new PendingBatch(items, batchSize - items.size());
    }

    /** Everything still queued, in a list the caller may add to. */
    public List<LogItem> drainAll() {
        List<LogItem> items = new ArrayList<>();
        queue.drainTo(items);
        return items;
    }
}
