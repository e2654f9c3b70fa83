package com.dratavan.xchat_android_core.utils.net;

/**
 * The account or its wallet is frozen.
 */
public class FreezeException extends Exception {

    public FreezeException(String message) {
        super(message);
    }
}
