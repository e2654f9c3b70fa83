/*
 * Checked exception for a missing account, passing its message to Exception.
 */
package com.dratavan.xchat_android_core.auth.exception;

/**
 * 账号不存在的异常
 */
public class AccountNotExistException extends Exception {
    public AccountNotExistException(String detailMessage) {
        super(detailMessage);
    }
}
