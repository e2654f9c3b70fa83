package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A notice line of the room message list.
 */
@Data
public class RoomMessageViewNoticeInfo implements Serializable {

    private String tips;
}
