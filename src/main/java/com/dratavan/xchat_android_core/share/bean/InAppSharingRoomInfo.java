package com.dratavan.xchat_android_core.share.bean;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import java.io.Serializable;

import lombok.Data;

/**
 * A room shared into a private chat.
 */
@Data
public class InAppSharingRoomInfo implements Serializable {

    private String title;
    private String avatar;
    private RoomInfo info;
    private String actionName;
    private int routerType;
    private String routerValue;
}
