/*
 * Reports both outcomes of a Single through two overridable hooks, so a subclass overrides only
 * what it needs. On success, each hook gets the value and a null second argument. On failure, each
 * hook gets a null value: accept gets a message that is never empty, and acceptThrowable gets the
 * raw exception.
 */
package com.dratavan.xchat_android_core.utils.net;

import android.text.TextUtils;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import account.AccountTypeUtils;

public abstract class DontWarnObserver<T> implements SingleObserver<T> {
    @Override
    public void onSuccess(T t) {
        accept(t, null);
        acceptThrowable(t, null);
    }

    public void accept(T t, String errorMsg) {

    }

    public void acceptThrowable(T t, Throwable throwable) {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        String msg;
        // A null exception is allowed and ends with the default message on the next steps.
        msg = e != null ? e.getMessage() : null;
        if (e instanceof java.net.UnknownHostException) {
            msg = AccountTypeUtils.DEFAULT_ERROR_MSG;
        }
        // An unknown host, a null exception, or a null or empty message all end as
        // AccountTypeUtils.DEFAULT_ERROR_MSG.
        msg = TextUtils.isEmpty(msg) ? AccountTypeUtils.DEFAULT_ERROR_MSG : msg;
        accept(null, msg);
        acceptThrowable(null, e);
    }
}
