package com.dratavan.xchat_android_core.im.chatterbox;

/**
 * Asks the chat screen to hide its input.
 */
public class HideInputEvent {
}
