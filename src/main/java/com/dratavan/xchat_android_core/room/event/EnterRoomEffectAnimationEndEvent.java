package com.dratavan.xchat_android_core.room.event;

/**
 * Posted when a room-entry effect animation has finished.
 */
public class EnterRoomEffectAnimationEndEvent {
}
