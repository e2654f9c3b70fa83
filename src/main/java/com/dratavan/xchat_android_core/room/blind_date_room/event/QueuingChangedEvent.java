package com.dratavan.xchat_android_core.room.blind_date_room.event;

import lombok.Data;

/**
 * Posted when the number of users queuing for the mic changed.
 */
@Data
public class QueuingChangedEvent {

    private final int queueCount;
}
