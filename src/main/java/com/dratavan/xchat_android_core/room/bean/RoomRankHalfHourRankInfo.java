/*
 * Serializable entry of a half-hour room ranking with user ids, profile fields, a total,
 * experience and charm URLs, a sequence number, a room title, and a lover's uid, nick and avatar.
 */
package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class RoomRankHalfHourRankInfo implements Serializable{

    private long uid;
    private long erbanNo;
    private String avatar;
    private String nick;
    private int gender;
    private long totalNum;
    private int nobleId;
    private String experUrl;
    private String charmUrl;
    private int seqNo;
    private String roomTitle;
    private long loverUid;
    private String loverNick;
    private String loverAvatar;
    
}
