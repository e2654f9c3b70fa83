package com.dratavan.xchat_android_core.super_admin.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * An operation of a super admin on a user in the room.
 */
@Data
public class SaOpInfo implements Serializable {

    private long handleUid;
    private String handleNick;
    private long targetUid;
    private String targetNick;
    private int micNumber;
}
