package com.dratavan.xchat_android_core.room.event;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import lombok.Data;

/**
 * The room info loaded for a page.
 */
@Data
public class RoomInfoEvent {

    private final int pageType;
    private final RoomInfo roomInfo;
}
