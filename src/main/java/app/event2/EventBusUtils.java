/*
 * Subscribes a callback to one event class on the shared EventBus and adds the subscription to a
 * caller-supplied CompositeDisposable, so disposing that container ends it; post simply forwards
 * to the bus.
 */
package app.event2;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import scheduler.SchedulerProvider;

public class EventBusUtils {

    public static <T> void subscribe(Class<T> eventType, io.reactivex.rxjava3.disposables.CompositeDisposable ud, Consumer<T> onNext) {
        // Passes a null error handler, which takes the branch that subscribes with onNext alone.
        subscribe(eventType, ud, onNext, null);
    }

    public static <T> void subscribe(Class<T> eventType, io.reactivex.rxjava3.disposables.CompositeDisposable ud, Consumer<T> onNext, Consumer<Throwable> onError) {
        // This is the only caller of subscribeInternal, so isMain is always true and every
        // subscription subscribes, unsubscribes and delivers on SchedulerProvider.mainThread().
        subscribeInternal(eventType, ud, onNext, onError, true);
    }

    private static <T> void subscribeInternal(Class<T> eventType, io.reactivex.rxjava3.disposables.CompositeDisposable ud, Consumer<T> onNext, Consumer<Throwable> onError, boolean isMain) {
        // When ud is null neither branch runs and no subscription is made; when onError is null
        // the second branch subscribes with onNext alone.
        if (ud != null && onError != null) {
            ud.add(EventBus.getInstance().toObservable(eventType)
                    .subscribeOn(isMain ? SchedulerProvider.mainThread() : Schedulers.newThread())
                    .unsubscribeOn(isMain ? SchedulerProvider.mainThread() : Schedulers.newThread())
                    .observeOn(isMain ? SchedulerProvider.mainThread() : Schedulers.newThread()).subscribe(onNext, onError));
        } else if (ud != null) {
            ud.add(EventBus.getInstance().toObservable(eventType)
                    .subscribeOn(isMain ? SchedulerProvider.mainThread() : Schedulers.newThread())
                    .unsubscribeOn(isMain ? SchedulerProvider.mainThread() : Schedulers.newThread())
                    .observeOn(isMain ? SchedulerProvider.mainThread() : Schedulers.newThread()).subscribe(onNext));
        }
    }

    public static void post(Object object) {
        EventBus.getInstance().post(object);
    }

}
