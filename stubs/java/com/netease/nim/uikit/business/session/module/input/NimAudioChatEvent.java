// Stand-in for com.netease.nim.uikit.business.session.module.input.NimAudioChatEvent of the NetEase IM UI
// kit: the input panel's audio button asks for the audio permission; success runs once it is granted.
package com.netease.nim.uikit.business.session.module.input;

import io.reactivex.rxjava3.functions.Consumer;

public class NimAudioChatEvent {
    private final Consumer<Boolean> success;

    public NimAudioChatEvent(Consumer<Boolean> success) {
        this.success = success;
    }

    public Consumer<Boolean> getSuccess() {
        return success;
    }
}
