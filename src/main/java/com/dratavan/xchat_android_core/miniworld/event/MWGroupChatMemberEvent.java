package com.dratavan.xchat_android_core.miniworld.event;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The member count of a mini world group chat changed.
 */
public @Data
@Accessors(chain = true)
class MWGroupChatMemberEvent {

    private long worldId;
    private int count;
    private List<Long> roomUids;
}
