/*
 * Builds Rx transformers for REST responses wrapped in ServiceResult. They unwrap the data or turn
 * a failed result into an exception, with some failure codes mapped to specific exception classes.
 * They also run the call on the io scheduler, deliver results on the main thread, replace
 * IOExceptions with a resource message, and post "show" or "hide" to LoadingBus. Each transformer
 * is a Transformer, so the same one composes onto a Single or an Observable. The static strings
 * are read from AppContextHolder when the class loads, so that context must be set before RxHelper
 * is first touched.
 */
package com.dratavan.xchat_android_core.utils.net;

import android.content.Context;
import android.text.TextUtils;

import loading.LoadingBus;

import com.google.gson.JsonElement;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.exception.FailReasonException;
import com.dratavan.xchat_android_core.teen_mode.exception.PmRoomLimitException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.LifecycleTransformer;
import logging.Logger;
import scheduler.SchedulerProvider;

public class RxHelper {

    /**
     * Not final, so it can be reassigned at runtime. handleBeanData reads it when a result
     * arrives.
     */
    public static String ERROR_TIPS = AppContextHolder.getContext().getString(R.string.md5_527636d0032fceab0a1687ef567a3528);

    public final static String DEFAULT_MSG = AppContextHolder.getContext().getString(R.string.md5_0bffc62bb355794e6f48a651cddf205b);

    public static <T> LifecycleTransformer<T> bindActivity(LifecycleProvider<ActivityEvent> lifecycle) {
        return lifecycle.bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Binds the stream to DESTROY only when the context is an RxAppCompatActivity or an
     * RxActivity. Any other context, including null, leaves the stream unchanged. The Observable
     * half has no explicit null check, because instanceof is false for null.
     */
    public static <T> Transformer<T, T> bindContext(Context context) {
        return new Transformer<T, T>(upstream -> {
            if (context == null) return upstream;
            if (context instanceof com.trello.rxlifecycle4.components.support.RxAppCompatActivity) {
                return upstream.compose(((com.trello.rxlifecycle4.components.support.RxAppCompatActivity) context).bindUntilEvent(ActivityEvent.DESTROY));
            } else if (context instanceof com.trello.rxlifecycle4.components.RxActivity) {
                return upstream.compose(((com.trello.rxlifecycle4.components.RxActivity) context).bindUntilEvent(ActivityEvent.DESTROY));
            } else {
                return upstream;
            }
        }, upstream -> context instanceof com.trello.rxlifecycle4.components.support.RxAppCompatActivity
                ? upstream.compose(((com.trello.rxlifecycle4.components.support.RxAppCompatActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                : context instanceof com.trello.rxlifecycle4.components.RxActivity
                ? upstream.compose(((com.trello.rxlifecycle4.components.RxActivity) context).bindUntilEvent(ActivityEvent.DESTROY)) : upstream);
    }

    public static <T> LifecycleTransformer<T> bindFragment(LifecycleProvider<FragmentEvent> lifecycle) {
        // DESTROY_VIEW ends the stream when the fragment's view is torn down, before the fragment
        // itself is destroyed.
        return lifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    public static Throwable createThrowable(ServiceResult baseResponse) {
        return new Throwable(getValidMessage(baseResponse));
    }

    /**
     * A null response, or one with a null or empty message, gives DEFAULT_MSG.
     */
    public static String getValidMessage(ServiceResult baseResponse) {
        return baseResponse == null || TextUtils.isEmpty(baseResponse.getMessage()) ? DEFAULT_MSG : baseResponse.getMessage();
    }

    /**
     * Unwraps the data with no scheduler or IOException handling. On a failed result, the
     * Throwable takes the raw server message, which may be null, unlike createThrowable.
     */
    public static <T> Transformer<ServiceResult<T>, T> handleBeanData() {
        return Transformer.of(tSingle ->
                tSingle.flatMap(g -> {
                    if (g.isSuccess()) {
                        if (g.getData() != null) {
                            return Single.just(g.getData());
                        }
                        Logger.log(ERROR_TIPS);
                        return Single.error(new Throwable(ERROR_TIPS));
                    } else {
                        return Single.error(new Throwable(g.getMessage()));
                    }
                }));
    }

    public static <T> Transformer<ServiceResult<T>, T> handleCommon() {
        return handleCommon(null);
    }

    /**
     * The order is unwrap, then switch schedulers, then map exceptions. Because handleException
     * comes last, an IOException from the request is still replaced. The mapping in flatMap runs
     * on the thread the response arrives on.
     */
    public static <T> Transformer<ServiceResult<T>, T> handleCommon(NullHandle<T> t) {
        return Transformer.of(upstream -> {
            return upstream
                    .flatMap(g -> {
                        if (g.isSuccess()) {
                            if (g.getData() != null) {
                                return Single.just(g.getData());
                            }
                            // When the data is null, a NullHandle can supply a fallback. It is
                            // only used when createT() returns non-null.
                            if (t != null && t.createT() != null) {
                                return Single.just(t.createT());
                            }
                            Logger.log("成功情况下接口返回data字段可以为空，不适合使用此方法脱掉外层。");
                            Throwable error = new Throwable(AppContextHolder.getContext().getString(R.string.md5_6bef162d6f40a13fc7d5f55ac6b01ee2));
                            return Single.error(error);

                        } else {
                            // A non-zero code becomes FailReasonException, which carries the code
                            // for callers that branch on it. A failure with code 0 gets only a
                            // message.
                            if (g.getCode() != 0) {
                                return Single.error(new FailReasonException(g.getMessage(), g.getCode()));
                            }
                            return Single.error(createThrowable(g));
                        }
                    })
                    .compose(handleSchedulers())
                    .compose(handleException());
        });
    }

    /**
     * Only IOException is replaced, and the original exception is not kept as the cause. Every
     * other error passes through untouched.
     */
    public static <T> Transformer<T, T> handleException() {
        return new Transformer<T, T>(upstream -> upstream.onErrorResumeNext(e -> {
            if (e instanceof IOException) {
                return Single.error(new Throwable(AppContextHolder.getContext().getString(R.string.md5_a134c46511cdd21669dc5aa1b89e430a)));
            }
            return Single.error(e);
        }), upstream -> upstream.onErrorResumeNext(e -> Observable.error(e instanceof IOException
                ? new Throwable(AppContextHolder.getContext().getString(R.string.md5_a134c46511cdd21669dc5aa1b89e430a)) : e)));
    }

    /**
     * 将余额不足(2103)和萝卜不足(881201)的响应码转为对应异常，其余原样返回
     *
     * @return ServiceResult<T>
     */
    public static <T> Transformer<ServiceResult<T>, ServiceResult<T>> handleGoods() {
        // The codes are checked before isSuccess, and the output is still a ServiceResult. It
        // therefore has to run ahead of any unwrapping transformer.
        return Transformer.of(upstream -> upstream.flatMap(t -> {
            if (2103 == t.getCode()) {
                return Single.error(new BalanceNotEnoughExeption(t.getMessage()));
            }
            if (881201 == t.getCode()) {
                return Single.error(new RadishNotEnoughException(t.getMessage()));
            }
            return Single.just(t);
        }));
    }

    public static Transformer<ServiceResult<JsonElement>, String> handleIgnoreData() {
        return handleIgnoreData("");
    }

    /**
     * The data is ignored. A success emits the given message, or "" when message is null.
     * Schedulers are applied first, so this mapping runs on the main thread.
     */
    public static Transformer<ServiceResult<JsonElement>, String> handleIgnoreData(String message) {
        return Transformer.of(baseResponseSingle -> baseResponseSingle
                .compose(handleSchAndExce())
                .flatMap(g -> {
                    if (g.isSuccess()) {
                        return Single.just(message == null ? "" : message);
                    } else {
                        return Single.error(createThrowable(g));
                    }
                }));
    }

    public static Transformer<ServiceResult<String>, String> handleNullData() {
        return Transformer.of(baseResponseSingle -> baseResponseSingle
                .compose(handleSchAndExce())
                .flatMap(g -> {
                    if (g.isSuccess()) {
                        // A success with null data falls back to the server message instead.
                        return Single.just(g.getData() == null ? g.getMessage() : g.getData());
                    } else {
                        if (g.getCode() != 0) {
                            return Single.error(new FailReasonException(g.getMessage(), g.getCode()));
                        }
                        return Single.error(new Throwable(g.getMessage()));
                    }
                }));
    }

    /**
     * A null result becomes a plain error. Code 30000 becomes PmRoomLimitException, which
     * ErrorConsumer then drops without a toast. Every other result passes on unchanged.
     */
    public static <T> Transformer<ServiceResult<T>, ServiceResult<T>> handleRoomPmLimit() {
        return Transformer.of(upstream -> upstream.flatMap(t -> {
            if (t == null) {
                return Single.error(new Throwable("null result"));
            }
            if (30000 == t.getCode()) {
                return Single.error(new PmRoomLimitException(getValidMessage(t)));
            } else {
                return Single.just(t);
            }
        }));
    }

    /**
     * Schedulers first, then exception mapping, so the IOException replacement also covers errors
     * thrown on the io thread.
     */
    public static <T> Transformer<T, T> handleSchAndExce() {
        return new Transformer<T, T>(upstream -> upstream
                .compose(handleSchedulers())
                .compose(handleException()),
                upstream -> upstream.compose(handleSchedulers()).compose(handleException()));
    }

    /**
     * Subscribes on Schedulers.io() and delivers results on the main thread.
     */
    public static <T> Transformer<T, T> handleSchedulers() {
        return new Transformer<T, T>(upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread()),
                upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(SchedulerProvider.mainThread()));

    }

    public static Transformer<ServiceResult<String>, String> handleStringData() {
        return Transformer.of(baseResponseSingle -> baseResponseSingle
                .compose(handleSchAndExce())
                .flatMap(g -> {
                    if (g.isSuccess()) {
                        // A success with null data emits a fixed resource string, so subscribers
                        // never get null.
                        return Single.just(g.getData() == null ? AppContextHolder.getContext().getString(R.string.md5_330363dfc524cff2488f2ebde0500896) : g.getData());
                    } else {
                        if (g.getCode() != 0) {
                            return Single.error(new FailReasonException(g.getMessage(), g.getCode()));
                        }
                        return Single.error(new Throwable(g.getMessage()));
                    }
                }));
    }

    /**
     * 在主线程返回核心data，错误时不toast
     *
     * @return 只返回核心data
     */
    public static <T> Transformer<ServiceResult<T>, T> singleMainResult() {
        // No loading indicator and no toast. A failed result still arrives as a ServerException.
        return Transformer.of(upstream -> upstream
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.singleResult(false)));
    }

    /**
     * 此方式会拦截异常相应码，然后根据showToast决定是否toast
     *
     * @return 只返回核心data
     */
    public static <T> Transformer<ServiceResult<T>, T> singleMainResult(boolean showToast) {
        if (showToast) {
            // "show" is posted when the transformer is built, not when it is subscribed. The
            // matching "hide" comes from singleResult when a response arrives, or from
            // ErrorConsumer when the request fails first.
            LoadingBus.getInstance().post("show");
        }
        return Transformer.of(upstream -> upstream
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.singleResult(showToast)));
    }

    /**
     * 封掉错误toast,需自己处理
     */
    public static <T> Transformer<ServiceResult<T>, T> singleMainResultNoToast() {
        // Always shows the indicator. "hide" is posted from both doOnError and doFinally, so it
        // runs on error, success and dispose.
        LoadingBus.getInstance().post("show");
        return Transformer.of(upstream -> upstream
                .compose(handleSchedulers())
                .compose(singleResult(false))
                .doFinally(() -> LoadingBus.getInstance().post("hide"))
                .doOnError(e -> LoadingBus.getInstance().post("hide")));
    }

    /**
     * A success with null data emits an empty String as T. A failure emits ServerException with
     * the server's message and code. ErrorConsumer then runs as a side effect only, so the error
     * still reaches the subscriber.
     */
    private static <T> Transformer<ServiceResult<T>, T> singleResult(boolean showtoast) {

        return Transformer.of(upstream -> upstream
                .flatMap(res -> Single.create((SingleEmitter<T> emitter) -> {
                    // Hides the indicator before the result is inspected, whatever the outcome.
                    if (showtoast) LoadingBus.getInstance().post("hide");
                    if (res.isSuccess()) {
                        if (res.getData() == null) {
                            emitter.onSuccess((T) "");
                        } else {
                            emitter.onSuccess(res.getData());
                        }
                    } else {

                        emitter.onError(new ServerException(res.getMessage(), res.getCode()));

                    }
                }))
                .doOnError(new ErrorConsumer(showtoast)));
    }

    /**
     * Supplies the fallback value handleCommon emits when a successful result has null data.
     */
    public interface NullHandle<T> {
        T createT();
    }

    /**
     * Composes onto a Single or an Observable. The REST calls that return an Observable emit one
     * ServiceResult, so of() runs such an Observable through the Single steps.
     */
    public static class Transformer<U, D> implements SingleTransformer<U, D>, ObservableTransformer<U, D> {
        private final SingleTransformer<U, D> single;
        private final ObservableTransformer<U, D> observable;

        Transformer(SingleTransformer<U, D> single, ObservableTransformer<U, D> observable) {
            this.single = single;
            this.observable = observable;
        }

        /**
         * The Observable half goes through singleOrError. An Observable that completes empty fails
         * with NoSuchElementException, and one that emits more than one item fails with
         * IllegalArgumentException, before any Single step runs.
         */
        static <U, D> Transformer<U, D> of(SingleTransformer<U, D> single) {
            return new Transformer<>(single, upstream -> upstream.singleOrError().compose(single).toObservable());
        }

        @Override
        public SingleSource<D> apply(Single<U> upstream) {
            return single.apply(upstream);
        }

        @Override
        public ObservableSource<D> apply(Observable<U> upstream) {
            return observable.apply(upstream);
        }
    }

}
