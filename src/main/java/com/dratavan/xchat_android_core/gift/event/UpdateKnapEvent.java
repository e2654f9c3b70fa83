package com.dratavan.xchat_android_core.gift.event;

import lombok.Data;

/**
 * Posted when backpack gifts were sent, so the backpack refreshes.
 */
@Data
public class UpdateKnapEvent {

    private final int giftId;
    private final int sendNumber;
}
