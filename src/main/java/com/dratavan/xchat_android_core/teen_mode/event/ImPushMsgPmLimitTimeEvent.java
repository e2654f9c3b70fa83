package com.dratavan.xchat_android_core.teen_mode.event;

import lombok.Data;

/**
 * The teen-mode time limit notice pushed by IM.
 */
@Data
public class ImPushMsgPmLimitTimeEvent {

    private final String data;
}
