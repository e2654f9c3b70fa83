package com.dratavan.xchat_android_core.base;

/**
 * Base of the bus events: carries the one value a subscriber reads.
 */
public class BaseBusEvent<T> {

    private final T data;

    public BaseBusEvent(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
