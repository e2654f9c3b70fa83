package com.dratavan.xchat_android_core.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A recent private chat contact: the user and the session.
 */
@Data
public class MsgRecentContactsInfo implements Serializable {

    private long uid;
    private String sessionId;
}
