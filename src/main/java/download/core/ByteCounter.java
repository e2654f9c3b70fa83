/*
 * Adds downloaded byte counts to a total and an interval sum under the instance lock. A startTime
 * of zero means nothing has been counted yet, so the first addBytes call stamps it with uptime
 * milliseconds.
 */
package download.core;

import android.os.SystemClock;

/**
 * 字节计数器 - 统计总下载字节数
 * <p>
 * 使用方法:
 * ByteCounter counter = new ByteCounter();
 * counter.addBytes(1024);
 */
public class ByteCounter {
    public long totalBytes = 0;
    public long intervalBytes = 0;
    public long startTime = 0;

    public synchronized void addBytes(long bytes) {
        if (startTime == 0) {
            startTime = SystemClock.uptimeMillis();
        }
        this.totalBytes += bytes;
        this.intervalBytes += bytes;
    }
}
