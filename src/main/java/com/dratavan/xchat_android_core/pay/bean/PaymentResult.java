package com.dratavan.xchat_android_core.pay.bean;

import lombok.Data;

/**
 * The result a payment channel reported: its code and message.
 */
@Data
public class PaymentResult {

    private final String code;
    private final String msg;
}
