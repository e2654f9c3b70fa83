package com.dratavan.xchat_android_core.user.bean;

import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import java.io.Serializable;

import lombok.Data;

/**
 * A user the logged-in user follows.
 */
@Data
public class AttentionInfo implements Serializable {

    private long uid;
    private String nick;
    /** The remark the logged-in user gave this user; set when a remark is changed here. */
    private String userRemark;
    private String avatar;
    private int gender;
    private String userDesc;
    private boolean vip;
    private boolean dynamicAvatarFlag;
    private UserLevelVo userLevelVo;
    public NobleInfo nobleUsers;
    private RoomInfo userInRoom;

    public boolean isMale() {
        return gender == UserInfo.GENDER_MALE;
    }

    public boolean isEarlLevel() {
        return nobleUsers != null && nobleUsers.isEarlLevel();
    }

    public String getNobleIcon() {
        return nobleUsers == null ? null : nobleUsers.getNobleIcon();
    }
}
