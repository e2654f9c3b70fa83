package com.dratavan.xchat_android_core.utils.net;

/**
 * The radish balance is too low for the purchase (server code 881201).
 */
public class RadishNotEnoughException extends Exception {

    public RadishNotEnoughException(String message) {
        super(message);
    }
}
