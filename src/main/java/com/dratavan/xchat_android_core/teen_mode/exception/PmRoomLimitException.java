package com.dratavan.xchat_android_core.teen_mode.exception;

/**
 * Teen (patriarch) mode does not allow entering rooms now.
 */
public class PmRoomLimitException extends Exception {

    public PmRoomLimitException(String message) {
        super(message);
    }
}
