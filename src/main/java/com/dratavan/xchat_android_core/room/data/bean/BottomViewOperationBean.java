/*
 * Holds eight boolean enable flags, each false until set; Lombok @Data generates their getters,
 * setters, equals, hashCode and toString.
 */
package com.dratavan.xchat_android_core.room.data.bean;

import lombok.Data;

public @Data
class BottomViewOperationBean {
    private boolean enableMic;
    private boolean enableSpeaker;
    private boolean enableFace;
    private boolean enableMsgInput;
    private boolean enableSendMsg;
    private boolean enableGift;
    private boolean enableMore;
    private boolean enableRoomMsg;
}
