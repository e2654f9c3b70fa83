package com.dratavan.xchat_android_core.pay.bean;

/**
 * A charge refused by the teen (patriarch) mode limits.
 */
public class PmChargeLimitException extends Exception {

    private final int code;

    public PmChargeLimitException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
