package com.dratavan.xchat_android_core.auth.exception;

/**
 * The account is banned until a date, for a reason.
 */
public class BanAccountException extends Exception {

    private final long date;

    public BanAccountException(String reason, long date) {
        super(reason);
        this.date = date;
    }

    public long getDate() {
        return date;
    }
}
