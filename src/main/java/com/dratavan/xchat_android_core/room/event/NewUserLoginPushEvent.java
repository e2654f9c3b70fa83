package com.dratavan.xchat_android_core.room.event;

import com.dratavan.xchat_android_core.medal.horn.bean.NewUserLoginPushInfo;

import lombok.Data;

/**
 * A new user's login pushed to the room.
 */
@Data
public class NewUserLoginPushEvent {

    private final NewUserLoginPushInfo pushInfo;
}
