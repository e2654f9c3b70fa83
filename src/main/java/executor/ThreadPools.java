package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background pools: EXECUTOR for short work such as file checks, IO for unpacking and
 * copying files.
 */
public final class ThreadPools {

    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static final ExecutorService IO = Executors.newFixedThreadPool(2);

    private ThreadPools() {
    }
}
