// Stand-in for Tencent CLS producer's LogStore (com.tencentcloudapi.cls, not served by any registry; the tree holds the producer's BatchSendTask, which uses it): the items waiting to be sent
// again after a failed attempt.
package com.tencentcloudapi.cls.android.producer.common;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class LogStore {

    private final LinkedBlockingQueue<LogItem> queue = new LinkedBlockingQueue<>();

    public void put(LogItem item) {
        queue.offer(item);
    }

    /** At most max items, without waiting. */
    public List<LogItem> take(int max) {
        List<LogItem> items = new ArrayList<>();
        if (max > 0) {
            queue.drainTo(items, max);
        }
        return items;
    }

    public List<LogItem> drainAll() {
        List<LogItem> items = new ArrayList<>();
        queue.drainTo(items);
        return items;
    }
}
