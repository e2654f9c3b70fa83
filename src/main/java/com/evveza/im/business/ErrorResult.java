/*
 * Holds the code and message of a failed IM SDK call, fixed at construction.
 */
package com.evveza.im.business;

import com.evveza.im.constants.ErrorCode;

/**
 * The error of a failed IM SDK call: its code and message.
 */
public class ErrorResult {

    private final int errorCode;

    private final String errorMsg;

    public ErrorResult(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /**
     * Takes both fields from an ErrorCode constant's code and description.
     */
    public ErrorResult(ErrorCode errorCode) {
        this(errorCode.getCode(), errorCode.getDesc());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "ErrorResult{errorCode=" + errorCode + ", errorMsg='" + errorMsg + "'}";
    }
}
