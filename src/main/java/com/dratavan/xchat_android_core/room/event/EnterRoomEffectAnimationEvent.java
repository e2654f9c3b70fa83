package com.dratavan.xchat_android_core.room.event;

import com.dratavan.xchat_android_core.room.bean.EnterRoomEffectAnimationData;

import lombok.Data;

/**
 * An entry effect to play in the room.
 */
@Data
public class EnterRoomEffectAnimationEvent {

    private final EnterRoomEffectAnimationData data;
}
