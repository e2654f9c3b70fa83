package com.dratavan.xchat_android_core.room.event;

/**
 * Asks the room to redraw its mic button.
 */
public class UpdateMicBtnEvent {
}
