package com.dratavan.xchat_android_core.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

import lombok.Data;

/**
 * A recent private chat contact: the user and the session.
 */
@Data
@Entity(tableName = "msg_recent_contacts")
public class MsgRecentContactsInfo implements Serializable {

    @PrimaryKey(autoGenerate = true)
    private long id;
    private String uid;
    private String sessionId;
}
