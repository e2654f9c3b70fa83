// Stand-in for com.netease.nimlib.sdk.InvocationFuture of the NetEase IM SDK: the pending result of a
// service call; the callback set on it hears the outcome.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
