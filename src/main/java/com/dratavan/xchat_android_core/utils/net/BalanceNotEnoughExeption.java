package com.dratavan.xchat_android_core.utils.net;

/**
 * The gold balance is too low for the purchase (server code 2103).
 */
public class BalanceNotEnoughExeption extends Exception {

    public BalanceNotEnoughExeption(String message) {
        super(message);
    }
}
