package com.dratavan.xchat_android_core.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A broadcast message of the IM: its first and second type and its data.
 */
@Data
public class BaseProtocol<T> implements Serializable {

    private int first;
    private int second;
    private T data;
}
