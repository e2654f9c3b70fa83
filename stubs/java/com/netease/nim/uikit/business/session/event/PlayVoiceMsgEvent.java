// Stand-in for com.netease.nim.uikit.business.session.event.PlayVoiceMsgEvent of the NetEase IM UI kit:
// asks for a voice message to be played.
package com.netease.nim.uikit.business.session.event;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class PlayVoiceMsgEvent {
    private final IMMessage imMessage;

    public PlayVoiceMsgEvent(IMMessage imMessage) {
        this.imMessage = imMessage;
    }

    public IMMessage getImMessage() {
        return imMessage;
    }
}
