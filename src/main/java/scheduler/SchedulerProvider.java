package scheduler;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The RxJava schedulers the app observes and subscribes on.
 */
public final class SchedulerProvider {

    private SchedulerProvider() {
    }

    /** The Android main thread. */
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    /** Blocking work: network, disk, database. */
    public static Scheduler io() {
        return Schedulers.io();
    }
}
