/*
 * Checked exception for core failures that wraps a message, a cause or both; getError returns the
 * ErrorInfo field, which none of the constructors assigns.
 */
package com.dratavan.xchat_android_library.coremanager;

import error.ErrorInfo;

public class CoreException extends Exception {
    private static final long serialVersionUID = 1L;
    private ErrorInfo error;

    public CoreException(String detailMessage) {
        super(detailMessage);
    }

    public CoreException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public CoreException(Throwable throwable) {
        super(throwable);
    }

    public CoreException(ErrorInfo error) {
        // 此构造方法不可用，调用即抛出异常
        throw new NullPointerException();
    }

    public ErrorInfo getError() {
        return this.error;
    }
}
