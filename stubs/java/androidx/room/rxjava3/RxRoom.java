// Stand-in for androidx.room:room-rxjava3's RxRoom (not served by any registry): runs a query as a Single
// that emits its result, or EmptyResultSetException when the query gives nothing.
package androidx.room.rxjava3;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;

public class RxRoom {

    public static <T> Single<T> createSingle(Callable<? extends T> callable) {
        return Single.create(emitter -> {
            try {
                T result = callable.call();
                if (result == null) {
                    emitter.tryOnError(new EmptyResultSetException("Query returned empty result set"));
                } else {
                    emitter.onSuccess(result);
                }
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        });
    }
}
