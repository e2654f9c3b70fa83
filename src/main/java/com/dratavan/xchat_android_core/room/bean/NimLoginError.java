/*
 * A login failure exception carrying a message and a numeric error code; UNKNOWN_ERROR gives 0 as
 * a named code.
 */
package com.dratavan.xchat_android_core.room.bean;

import com.dratavan.xchat_android_core.exception.FailReasonException;

public class NimLoginError extends FailReasonException {

    public static final int UNKNOWN_ERROR = 0;

    public NimLoginError(String message, int errorCode) {
        super(message, errorCode);
    }
}
