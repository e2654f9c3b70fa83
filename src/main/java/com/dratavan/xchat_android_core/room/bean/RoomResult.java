package com.dratavan.xchat_android_core.room.bean;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;

/**
 * Reply of the room info requests.
 */
public class RoomResult extends ServiceResult<RoomInfo> {
}
