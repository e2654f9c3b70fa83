package com.dratavan.xchat_android_core.manager;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

import callback.RequestCallback2;
import io.reactivex.rxjava3.core.Observable;

/**
 * A REST model whose callers may take their results through a callback instead of a stream.
 */
public class BaseMvpModel extends BaseModel {

    /**
     * Subscribes to the request and reports its result to the callback.
     */
    protected <T> void execute(Observable<ServiceResult<T>> observable, RequestCallback2<T> callback) {
        observable.subscribe(result -> {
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
}
