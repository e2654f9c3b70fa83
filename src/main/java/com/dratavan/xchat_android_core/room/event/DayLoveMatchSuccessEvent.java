package com.dratavan.xchat_android_core.room.event;

/**
 * Posted when a day-of-love match succeeded.
 */
public class DayLoveMatchSuccessEvent {
}
