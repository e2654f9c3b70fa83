package com.dratavan.xchat_android_core.magic.exception;

/**
 * The magic is no longer on sale.
 */
public class MagicOutOfDateException extends Exception {

    public MagicOutOfDateException(String message) {
        super(message);
    }
}
