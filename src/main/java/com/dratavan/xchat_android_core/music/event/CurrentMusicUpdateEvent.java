package com.dratavan.xchat_android_core.music.event;

/**
 * Posted when the current room music changed.
 */
public class CurrentMusicUpdateEvent {
}
