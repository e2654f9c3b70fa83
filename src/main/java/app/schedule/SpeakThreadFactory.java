/*
 * Creates threads that all share one fixed name, so threads from the pool can't be told apart by
 * name.
 */
package app.schedule;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

public class SpeakThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        return new Thread(runnable, "speak-thread-pool");
    }
}
