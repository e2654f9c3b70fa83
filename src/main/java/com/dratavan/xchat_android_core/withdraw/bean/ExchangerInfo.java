package com.dratavan.xchat_android_core.withdraw.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The user's diamonds that can be exchanged or withdrawn.
 */
@Data
public class ExchangerInfo implements Serializable {

    private double diamondNum;
}
