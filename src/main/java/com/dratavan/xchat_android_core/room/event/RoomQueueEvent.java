/*
 * Holds a list of MicroInfo; with chained accessors, setMicroInfos returns the event itself, so it
 * can be built in one expression.
 */
package com.dratavan.xchat_android_core.room.event;

import com.evveza.im.business.chatroom.entity.MicroInfo;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The mic positions of the room.
 */
public @Data
@Accessors(chain = true)
class RoomQueueEvent {

    private List<MicroInfo> microInfos;
}
