// Stand-in for com.netease.nimlib.sdk.util.api.RequestResult of the NetEase IM SDK: the outcome of
// NIMClient.syncRequest (code, exception, data).
package com.netease.nimlib.sdk.util.api;

public class RequestResult<T> {
    public int code;
    public Throwable exception;
    public T data;

    public RequestResult(int code, T data, Throwable exception) {
        this.code = code;
        this.data = data;
        this.exception = exception;
    }
}
