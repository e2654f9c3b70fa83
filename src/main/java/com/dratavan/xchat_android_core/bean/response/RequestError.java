package com.dratavan.xchat_android_core.bean.response;

/**
 * A failed request: the error message, or the body of the failed HTTP reply.
 */
public class RequestError extends Exception {

    public RequestError(String message) {
        super(message);
    }

    public RequestError(ResponseData responseData) {
        super(responseData.toString());
    }
}
