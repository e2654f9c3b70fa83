package com.dratavan.xchat_android_core.exception;

/**
 * A successful reply carried no data.
 */
public class NullDataException extends Exception {

    public NullDataException() {
        super();
    }
}
