package app.event2;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import scheduler.SchedulerProvider;

public class EventBusUtils {

    public static <T> void subscribe(Class<T> eventType, io.reactivex.rxjava3.disposables.a_2 ud, Consumer<T> onNext) {
        subscribe(eventType, ud, onNext, null);
    }

    /**
     * Both public overloads pass isMain as true, so all three scheduler calls get the main-thread
     * scheduler.
     */
    public static <T> void subscribe(Class<T> eventType, io.reactivex.rxjava3.disposables.a_2 ud, Consumer<T> onNext, Consumer<Throwable> onError) {
        subscribeInternal(eventType, ud, onNext, onError, true);
    }

    private static <T> void subscribeInternal(Class<T> eventType, io.reactivex.rxjava3.disposables.a_2 ud, Consumer<T> onNext, Consumer<Throwable> onError, boolean isMain) {
        // With a null ud nothing subscribes and the call has no effect.
        if (ud != null && onError != null) {
            ud.b(EventBus.getInstance().toObservable(eventType)
                    .e0(isMain ? SchedulerProvider.mainThread() : Schedulers.e())
                    .i0(isMain ? SchedulerProvider.mainThread() : Schedulers.e())
                    .H(isMain ? SchedulerProvider.mainThread() : Schedulers.e()).a0(onNext, onError));
        } else if (ud != null) {
            // Without onError, the single-callback form Z is used instead of a0.
            ud.b(EventBus.getInstance().toObservable(eventType)
                    .e0(isMain ? SchedulerProvider.mainThread() : Schedulers.e())
                    .i0(isMain ? SchedulerProvider.mainThread() : Schedulers.e())
                    .H(isMain ? SchedulerProvider.mainThread() : Schedulers.e()).Z(onNext));
        }
    }

    public static void post(Object object) {
        EventBus.getInstance().post(object);
    }

}
