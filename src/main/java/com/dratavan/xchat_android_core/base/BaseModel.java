package com.dratavan.xchat_android_core.base;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

import java.io.IOException;

import callback.RequestCallback2;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import scheduler.SchedulerProvider;

/**
 * Base of the REST models: runs requests off the main thread and unwraps {@link ServiceResult}.
 */
public class BaseModel implements IModel {

    @Override
    public void init() {
    }

    /**
     * Network failures become one readable message; other errors pass through.
     */
    protected <T> Function<Throwable, SingleSource<T>> getSingleCommonExceptionFunction() {
        return throwable -> {
            if (throwable instanceof IOException) {
                return Single.error(new Throwable(AppContextHolder.getContext()
                        .getString(R.string.md5_a134c46511cdd21669dc5aa1b89e430a)));
            }
            return Single.error(throwable);
        };
    }

    /**
     * Unwraps the data of a successful result; a failed result becomes an error with its message.
     */
    protected <T> Function<ServiceResult<T>, SingleSource<T>> getSingleFunction() {
        return result -> {
            if (result != null && result.isSuccess()) {
                if (result.getData() != null) {
                    return Single.just(result.getData());
                }
                return Single.error(new Throwable(AppContextHolder.getContext()
                        .getString(R.string.md5_6bef162d6f40a13fc7d5f55ac6b01ee2)));
            }
            return Single.error(new Throwable(result == null ? null : result.getMessage()));
        };
    }

    /**
     * Subscribes to the request and reports its result to the callback.
     */
    protected <T> void execute(Single<ServiceResult<T>> single, RequestCallback2<T> callback) {
        single.subscribe(result -> {
            if (callback == null) {
                return;
            }
            if (result.isSuccess()) {
                callback.onSuccess(result.getData());
            } else {
                callback.onFail(result.getCode(), result.getMessage());
            }
        }, throwable -> {
            if (callback != null) {
                callback.onFail(-1, throwable.getMessage());
            }
        });
    }

    /**
     * Runs the upstream on the io scheduler and delivers on the main thread.
     */
    public static class Transformer<T> implements SingleTransformer<T, T>, ObservableTransformer<T, T> {

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return upstream.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(SchedulerProvider.mainThread());
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(SchedulerProvider.mainThread());
        }
    }
}
