/*
 * Wraps one long account; Lombok setters return the event for chaining.
 */
package com.dratavan.xchat_android_core.room.event;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 房主关注
 */

public @Data
@Accessors(chain = true)
class RoomAttentionEvent {
    private long account;
}
