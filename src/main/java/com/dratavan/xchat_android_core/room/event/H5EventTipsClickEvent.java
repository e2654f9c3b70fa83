package com.dratavan.xchat_android_core.room.event;

import com.dratavan.xchat_android_core.im.custom.bean.NotifyMessContentInfo;

import lombok.Data;

/**
 * Posted when the tips of an H5 event in the room message list are clicked.
 */
@Data
public class H5EventTipsClickEvent {

    private final NotifyMessContentInfo contentInfo;
}
