package com.dratavan.xchat_android_core.auth.exception;

/**
 * A login that must be confirmed with an SMS code before it goes on.
 */
public class ShowPhoneCodeException extends Exception {

    private final boolean showPhoneCode;

    public ShowPhoneCodeException(String message, boolean showPhoneCode) {
        super(message);
        this.showPhoneCode = showPhoneCode;
    }

    public boolean isShowPhoneCode() {
        return showPhoneCode;
    }
}
