package com.dratavan.xchat_android_core.redPacket.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A user who drew money from red packets, for the scrolling list.
 */
@Data
public class RedDrawListInfo implements Serializable {

    private String nick;
    private double packetNum;
}
