package com.dratavan.xchat_android_core.radish.signin.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A sign-in reward and the days signed.
 */
@Data
public class SignInfo implements Serializable {

    private String name;
    private String icon;
    private int signDays;
    private int replenishSignNum;
}
