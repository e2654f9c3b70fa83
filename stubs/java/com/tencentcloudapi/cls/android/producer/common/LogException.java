// Stand-in for Tencent CLS producer's LogException (com.tencentcloudapi.cls, not served by any registry; the tree holds part of the producer): a failure with an error code
// and a message.
package com.tencentcloudapi.cls.android.producer.common;

public class LogException extends Exception {

    private final String errorCode;

    public LogException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
