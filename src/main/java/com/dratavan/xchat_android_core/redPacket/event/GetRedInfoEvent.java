package com.dratavan.xchat_android_core.redPacket.event;

import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfo;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Result of loading the user's red packet info: the info, or the error when it failed.
 */
public @Data
@Accessors(chain = true)
class GetRedInfoEvent {

    private boolean failed;
    private String error;
    private RedPacketInfo data;
}
