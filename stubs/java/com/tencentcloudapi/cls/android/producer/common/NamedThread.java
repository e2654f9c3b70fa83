// Stand-in for Tencent CLS producer's NamedThread (com.tencentcloudapi.cls, not served by any registry; the tree holds the producer's BatchSendTask, which uses it): a thread with a name and a
// daemon flag.
package com.tencentcloudapi.cls.android.producer.common;

public class NamedThread extends Thread {

    public NamedThread(String name, boolean daemon) {
        super(name);
        setDaemon(daemon);
    }
}
