package com.dratavan.xchat_android_core.room.event;

import com.dratavan.xchat_android_core.gift.bean.GiftInfo;

import lombok.Data;

/**
 * Posted when a level gift was sent in the room.
 */
@Data
public class RoomSendLevelGiftEvent {

    private final GiftInfo info;
}
