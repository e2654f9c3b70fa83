package download.core;

import android.os.SystemClock;

/**
 * Bytes fetched for a task or a block, and when the last ones came.
 */
public class ByteCounter {

    public long total;
    public long lastIncreaseTime;

    public synchronized void increase(long bytes) {
        total += bytes;
        lastIncreaseTime = SystemClock.uptimeMillis();
    }
}
