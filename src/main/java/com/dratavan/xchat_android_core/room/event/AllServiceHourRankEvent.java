package com.dratavan.xchat_android_core.room.event;

import com.dratavan.xchat_android_core.noble.AllServiceGiftInfo;

import lombok.Data;

/**
 * Posted when an all-server hour-rank notice arrives.
 */
@Data
public class AllServiceHourRankEvent {

    private final AllServiceGiftInfo data;
}
