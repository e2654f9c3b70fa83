package com.dratavan.xchat_android_core.room.queue.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A user on the mic, as the gift and invite lists show them.
 */
@Data
public class MicMemberInfo implements Serializable {

    private long uid;
    private String nick;
    private String avatar;
    private int gender;
    private int micPosition;
    private boolean roomOwnner;
    private boolean selected;
    private boolean inPkMode;
}
