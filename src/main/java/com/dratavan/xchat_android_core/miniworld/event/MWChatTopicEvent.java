package com.dratavan.xchat_android_core.miniworld.event;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The topic of a mini world group chat changed.
 */
public @Data
@Accessors(chain = true)
class MWChatTopicEvent {

    private long worldId;
    private String topic;
}
