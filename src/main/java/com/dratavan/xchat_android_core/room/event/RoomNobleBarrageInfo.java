package com.dratavan.xchat_android_core.room.event;

import java.io.Serializable;

import lombok.Data;

/**
 * A noble barrage line of the room: its text, sender, badge and colours.
 */
@Data
public class RoomNobleBarrageInfo implements Serializable {

    private String nick;
    private String content;
    private String url;
    private String nobleIco;
    private String startColor;
    private String endColor;
}
