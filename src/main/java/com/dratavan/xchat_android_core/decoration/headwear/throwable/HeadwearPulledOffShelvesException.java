package com.dratavan.xchat_android_core.decoration.headwear.throwable;

/**
 * The headwear was taken off the store.
 */
public class HeadwearPulledOffShelvesException extends Exception {

    public HeadwearPulledOffShelvesException(String message) {
        super(message);
    }
}
