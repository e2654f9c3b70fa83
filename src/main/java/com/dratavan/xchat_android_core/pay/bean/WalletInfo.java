package com.dratavan.xchat_android_core.pay.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The user's wallet: gold, diamonds (notes), radish (mcoin) and the gold parts from nobility and charge.
 */
@Data
public class WalletInfo implements Serializable {

    private long uid;
    private double goldNum;
    private double diamondNum;
    public double mcoinNum;
    private int depositNum;
    /** The amount a redeemed CD key added. */
    private int amount;
    public double nobleGoldNum;
    public double chargeGoldNum;
}
