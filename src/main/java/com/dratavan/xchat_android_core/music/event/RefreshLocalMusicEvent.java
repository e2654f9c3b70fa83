package com.dratavan.xchat_android_core.music.event;

/**
 * Asks the local music list to reload.
 */
public class RefreshLocalMusicEvent {
}
