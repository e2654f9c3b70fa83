package com.dratavan.xchat_android_core.pay.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A charge product: the price, the gold it gives and the channel it is paid by.
 */
@Data
public class ChargeBean implements Serializable {

    public String chargeProdId;
    public String prodName;
    public double money;
    private long giftGoldNum;
    private int channel;
    public boolean isSelected;

    public ChargeBean() {
    }

    public ChargeBean(int channel) {
        this.channel = channel;
    }
}
