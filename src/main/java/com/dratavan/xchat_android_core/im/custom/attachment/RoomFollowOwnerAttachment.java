/*
 * Holds whether the room owner is followed, the owner's uid and a UserInfo, under the fixed type
 * pair 46 and 466. No pack or parse method is overridden, so these fields change only through the
 * setters, and putting them into a payload is left to the inherited behaviour.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

public class RoomFollowOwnerAttachment extends CustomAttachment {

    /**
     * 是否关注房主了
     */
    private boolean follow;

    /**
     * 房主Uid
     */
    private long ownerUid;

    /**
     * 主播信息
     */
    private UserInfo userInfo;

    public RoomFollowOwnerAttachment() {
        super(46, 466);
    }

    public long getOwnerUid() {
        return ownerUid;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setOwnerUid(long ownerUid) {
        this.ownerUid = ownerUid;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
