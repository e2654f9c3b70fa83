package com.dratavan.xchat_android_core.user.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The uid, nick and group type of a user, as the mic invitation carries them.
 */
@Data
public class BaseInfo implements Serializable {

    private long uid;
    private String nick;
    private int groupType;

    public BaseInfo(long uid) {
        this.uid = uid;
    }

    public BaseInfo(long uid, String nick) {
        this.uid = uid;
        this.nick = nick;
    }

    public BaseInfo(String account, String nick) {
        this(Long.parseLong(account), nick);
    }
}
