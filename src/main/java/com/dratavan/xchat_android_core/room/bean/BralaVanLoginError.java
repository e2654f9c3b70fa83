package com.dratavan.xchat_android_core.room.bean;

import com.dratavan.xchat_android_core.exception.FailReasonException;

/**
 * 登录错误码异常
 */
public class BralaVanLoginError extends FailReasonException {

    /**
     * Zero here matches BralaVanErrorCode.SUCCESS, not its UNKNOWN_ERROR of -1.
     */
    public static final int UNKNOWN_ERROR = 0;

    public BralaVanLoginError(String msg, int resCode) {
        super(msg, resCode);
    }
}
