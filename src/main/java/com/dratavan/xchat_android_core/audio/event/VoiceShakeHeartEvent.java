package com.dratavan.xchat_android_core.audio.event;

/**
 * Asks the private chat to show the shake-heart dialog with its hint text.
 */
public class VoiceShakeHeartEvent {

    public String showTextHint;

    public VoiceShakeHeartEvent(String showTextHint) {
        this.showTextHint = showTextHint;
    }
}
