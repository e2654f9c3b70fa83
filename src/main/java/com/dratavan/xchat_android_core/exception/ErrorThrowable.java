/*
 * Throwable whose message parameter is tagged with the ErrorStr StringDef, so lint expects one of
 * the two code strings ROOM_INFO_NULL_ERROR or ACCOUNT_NULL_ERROR. The annotation has SOURCE
 * retention, so no check happens at runtime and any string still compiles.
 */
package com.dratavan.xchat_android_core.exception;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p> 错误信息封装 </p>
 *
 */
public class ErrorThrowable extends Throwable {
    public static final String ROOM_INFO_NULL_ERROR = "50012";
    public static final String ACCOUNT_NULL_ERROR = "500100";

    public ErrorThrowable(@ErrorStr String message) {
        super(message);
    }

    public ErrorThrowable(@ErrorStr String message, Throwable cause) {
        super(message, cause);
    }

    public ErrorThrowable(@ErrorStr Throwable cause) {
        super(cause);
    }

    @StringDef({ROOM_INFO_NULL_ERROR, ACCOUNT_NULL_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorStr {

    }
}
