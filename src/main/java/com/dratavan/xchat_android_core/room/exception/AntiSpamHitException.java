package com.dratavan.xchat_android_core.room.exception;

/**
 * The text was refused by the anti-spam check.
 */
public class AntiSpamHitException extends Exception {

    public AntiSpamHitException(String message) {
        super(message);
    }
}
