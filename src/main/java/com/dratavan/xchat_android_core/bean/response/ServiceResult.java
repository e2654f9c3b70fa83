package com.dratavan.xchat_android_core.bean.response;

import lombok.Data;

/**
 * The envelope of every REST reply: {@code {"code": .., "message": .., "data": ..}}.
 * A reply is a success when its code is 200.
 */
@Data
public class ServiceResult<T> {

    private int code;

    private String message;

    private T data;

    /** The server's time of the reply, in milliseconds. */
    private long timestamp;

    public boolean isSuccess() {
        return code == 200;
    }
}
