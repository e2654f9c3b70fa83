package com.dratavan.xchat_android_core.room.giftvalue.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The gift values of the room's mic users at a server time.
 */
@Data
public class RoomGiftValue implements Serializable {

    private long currentTime;
    private List<IndexGiftValue> giftValueVos;
}
