// Stand-in for com.netease.nimlib.sdk.RequestCallback of the NetEase IM SDK: the result of an
// InvocationFuture of the in-process stand-in.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
