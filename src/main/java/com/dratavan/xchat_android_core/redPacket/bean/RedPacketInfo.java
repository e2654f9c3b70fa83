package com.dratavan.xchat_android_core.redPacket.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The user's red packet: the amount, the charge bonus and how many users registered through the share.
 */
@Data
public class RedPacketInfo implements Serializable {

    private double packetNum;
    private double chargeBonus;
    private int registerCout;
}
