// Stand-in for com.netease.nimlib.sdk.ResponseCode of the NetEase IM SDK: the result codes that the
// in-process stand-in hands to RequestCallback.onFailed / RequestCallbackWrapper.onResult.
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    int RES_EUIDPASS = 302;
    int RES_FORBIDDEN = 403;
    int RES_ENONEXIST = 404;
    int RES_ETIMEOUT = 408;
    int RES_EXCEPTION = 1000;
    /** The receiver has blocked the sender. */
    int RES_IN_BLACK_LIST = 7101;
}
