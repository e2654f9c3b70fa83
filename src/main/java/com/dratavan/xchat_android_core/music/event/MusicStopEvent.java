package com.dratavan.xchat_android_core.music.event;

/**
 * Posted when the room music stopped.
 */
public class MusicStopEvent {
}
