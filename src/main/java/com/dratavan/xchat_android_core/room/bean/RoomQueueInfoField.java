/*
 * String constants naming the keys of a queue entry's user data, such as uid, nick, avatar,
 * gender, level and notice time.
 */
package com.dratavan.xchat_android_core.room.bean;

public class RoomQueueInfoField {
    public static final String UID = "uid";
    public static final String USER_INFO = "userInfo";
    public static final String NICK = "nick";
    public static final String AVATAR = "avatar";
    public static final String GENDER = "gender";
    public static final String DEF_USER = "defUser";
    public static final String USER_LEVEL_VO = "userLevelVo";
    public static final String GROUP_TYPE = "groupType";
    public static final String NOTICE_TIME = "noticeTime";
}
