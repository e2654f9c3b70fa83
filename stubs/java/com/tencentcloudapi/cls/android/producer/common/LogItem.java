// Stand-in for Tencent CLS producer's LogItem (com.tencentcloudapi.cls, not served by any registry; the tree holds the producer's BatchSendTask, which uses it): one log record: when it was
// written and its fields.
package com.tencentcloudapi.cls.android.producer.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class LogItem {

    private final long time;
    private final Map<String, String> contents = new LinkedHashMap<>();

    public LogItem(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void pushBack(String key, String value) {
        contents.put(key, value);
    }

    public Map<String, String> getContents() {
        return contents;
    }
}
