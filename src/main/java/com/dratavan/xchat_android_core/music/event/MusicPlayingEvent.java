package com.dratavan.xchat_android_core.music.event;

/**
 * Posted when the room music started playing.
 */
public class MusicPlayingEvent {
}
