package com.dratavan.xchat_android_core.room.event;

import com.bralavan.melrevik.core.red_bag.bean.RedBagAllServiceNotifyInfo;

import lombok.Data;

/**
 * Posted when an all-server red packet notice arrives.
 */
@Data
public class ShowAllServiceRedPacketEvent {

    private final RedBagAllServiceNotifyInfo packetInfo;
}
