package com.dratavan.xchat_android_core.bean.response;

import java.nio.charset.StandardCharsets;

/**
 * The raw body of a failed HTTP reply.
 */
public class ResponseData {

    private final byte[] bytes;

    public ResponseData(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public String toString() {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
