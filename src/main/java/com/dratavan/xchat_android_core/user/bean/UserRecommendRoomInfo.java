package com.dratavan.xchat_android_core.user.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The room a user is recommended into.
 */
@Data
public class UserRecommendRoomInfo implements Serializable {

    private long roomId;
}
