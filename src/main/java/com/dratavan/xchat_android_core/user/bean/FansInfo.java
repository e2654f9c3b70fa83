package com.dratavan.xchat_android_core.user.bean;

import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;

import java.io.Serializable;

import lombok.Data;

/**
 * A fan of the logged-in user; status is true when they follow each other.
 */
@Data
public class FansInfo implements Serializable {

    private long uid;
    private String nick;
    /** The remark the logged-in user gave this user; set when a remark is changed here. */
    private String userRemark;
    private String avatar;
    private int gender;
    private String userDesc;
    private boolean vip;
    private boolean dynamicAvatarFlag;
    private boolean status;
    private UserLevelVo userLevelVo;
    private NobleInfo nobleUsers;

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
