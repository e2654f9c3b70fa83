package loading;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Carries the requests of the network helpers to show or hide the loading indicator
 * ("show" / "hide") to whoever listens for them.
 */
public class LoadingBus {

    private static final LoadingBus INSTANCE = new LoadingBus();

    private final PublishSubject<String> bus = PublishSubject.create();

    public static LoadingBus getInstance() {
        return INSTANCE;
    }

    public void post(String action) {
        bus.onNext(action);
    }

    public Observable<String> toObservable() {
        return bus.hide();
    }
}
