package com.dratavan.xchat_android_core.room.event;

import lombok.Data;

/**
 * Posted when a couple match succeeded with a user.
 */
@Data
public class CoupleMatchSuccessEvent {

    private final long uid;
    private final boolean success;
}
