/*
 * Keeps a reference count for each string key, plus an optional thread per key to wake when that
 * count drops to zero. acquire creates the counter on first use and increments it. release
 * decrements it; at zero it unparks and unregisters any thread stored for the key, then drops the
 * counter. Each map is guarded by synchronizing on the map itself.
 */
package obvavex.download;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

/**
 * 计数器
 *
 */
public class KeyedCounter {

    public static final long TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(100);

    public final Map<String, AtomicInteger>    countsByKey;
    public final Map<String, Thread>           threadsByKey;

    public KeyedCounter() {
        this(new HashMap<>(), new HashMap<>());
    }

    public KeyedCounter(final Map<String, AtomicInteger> countsByKey, final Map<String, Thread> threadsByKey) {
        this.countsByKey = countsByKey;
        this.threadsByKey = threadsByKey;
    }

    /**
     * 释放指定key
     */
    public void release(final String key) {
        AtomicInteger count;
        synchronized (this.countsByKey) {
            count = this.countsByKey.get(key);
        }

        // Releasing a key that has no counter does nothing.
        if (count != null && count.decrementAndGet() == 0) {

            Thread waiting;
            synchronized (this.threadsByKey) {
                waiting = this.threadsByKey.get(key);
                if (null != waiting) {
                    this.threadsByKey.remove(key);
                }
            }
            if (null != waiting) {
                count.toString();
                LockSupport.unpark(waiting);
            }
            synchronized (this.countsByKey) {
                // Checked again under the lock because an acquire may have reused this counter
                // after the decrement; the identity test keeps a newer counter for the key from
                // being removed.
                if (count.get() == 0 && this.countsByKey.get(key) == count) {
                    this.countsByKey.remove(key);
                }
            }
        }
    }

    public void acquire(final String key) {

        AtomicInteger count;
        synchronized (this.countsByKey) {
            count = this.countsByKey.get(key);

            if (count == null) {
                count = new AtomicInteger(0);
                this.countsByKey.put(key, count);
            }
            count.incrementAndGet();
        }
    }

}
