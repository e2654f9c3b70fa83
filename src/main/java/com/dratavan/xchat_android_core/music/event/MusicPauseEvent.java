package com.dratavan.xchat_android_core.music.event;

/**
 * Posted when the room music paused.
 */
public class MusicPauseEvent {
}
