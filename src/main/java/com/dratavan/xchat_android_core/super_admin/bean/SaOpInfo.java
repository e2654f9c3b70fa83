package com.dratavan.xchat_android_core.super_admin.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * An operation of a super admin on a user in the room.
 */
@Data
public class SaOpInfo implements Serializable {

    private String handleUid;
    private String handleNick;
    private String targetUid;
    private String targetNick;
    private int micNumber;
}
