/*
 * Holds a nick, a car name and a VIP flag, with chained Lombok setters.
 */
package com.dratavan.xchat_android_core.room.event;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * <p>  进房间消息事件。 </p>
 */
public @Data
@Accessors(chain = true)
class RoomEnterEvent {

    /** 用户昵称 */
    private String nick;
    /** 座驾 */
    private String carName;

    /**
     * Lombok names the accessors isVip() and setVip().
     */
    private boolean isVip;
}
