package com.dratavan.xchat_android_core.base;

/**
 * A cancelled request whose error is not shown to the user.
 */
public class CancelNoToastException extends Exception {

    public CancelNoToastException() {
        super();
    }
}
