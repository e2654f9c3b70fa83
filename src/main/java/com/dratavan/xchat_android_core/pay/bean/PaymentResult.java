package com.dratavan.xchat_android_core.pay.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The result a payment channel reported: its code and message.
 */
@Data
public class PaymentResult implements Serializable {

    private final String code;
    private final String msg;
}
