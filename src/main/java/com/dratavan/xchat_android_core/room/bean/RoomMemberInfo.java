/*
 * Serializable record of one room member: the room and member ids, profile fields, status, role,
 * timing fields and a level object.
 */
package com.dratavan.xchat_android_core.room.bean;

import com.dratavan.xchat_android_core.level.UserLevelVo;

import java.io.Serializable;

import lombok.Data;

@Data
public class RoomMemberInfo implements Serializable{

    private long roomUid;
    private long memberUid;
    private String avatar;
    private String nick;
    private long gender;
    private long memberStatus;
    private long memberRole;
    private String managerTag;
    private long applyTime;
    private long joinTime;
    private long updateTime;
    private long memRecordId;
    private long birth;
    private UserLevelVo userLevelVo;
}
