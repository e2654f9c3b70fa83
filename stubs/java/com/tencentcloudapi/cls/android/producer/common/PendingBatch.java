// Stand-in for Tencent CLS producer's PendingBatch (com.tencentcloudapi.cls, not served by any registry; the tree holds the producer's BatchSendTask, which uses it): the items taken from the
// cache for one send round, and how many more the round could take.
package com.tencentcloudapi.cls.android.producer.common;

import java.util.List;

public class PendingBatch {

    private final List<LogItem> items;
    private final int remaining;

    public PendingBatch(List<LogItem> items, int remaining) {
        this.items = items;
        this.remaining = remaining;
    }

    public List<LogItem> getItems() {
        return items;
    }

    public int getRemaining() {
        return remaining;
    }
}
