package com.dratavan.xchat_android_core.share.bean;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;

/**
 * A room shared into a private chat: an InAppSharingInfo whose info is the shared RoomInfo.
 */
public class InAppSharingRoomInfo extends InAppSharingInfo<RoomInfo> {
}
