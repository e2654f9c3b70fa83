/*
 * Serializable Lombok bean for one recommended-user entry, covering identity, distance, level and
 * noble data, in-room status and the room itself.
 */
package com.dratavan.xchat_android_core.user.bean;

import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;

import java.io.Serializable;

import lombok.Data;

@Data
public class RecommendationUserInfo implements Serializable{
    /**
     * These static constants are never serialized and only name values of the status field; -1
     * marks an entry for a recommended room.
     */
    public static transient final int STATUS_NORMAL = 0;
    public static transient final int STATUS_KTV = 1;
    public static transient final int STATUS_GAME = 2;
    public static transient final int STATUS_ROOM = 3;
    public static transient final int STATUS_RECOMMEND_ROOM = -1;

    private int uid;
    private int gender;
    private String nick;
    private String avatar;
    /**
     * A boxed Double, so it can be null when no distance is known, unlike the primitive fields
     * that default to 0.
     */
    private Double distance;
    private String distanceStr;
    /**
     * 是否是推荐房间
     */
    private boolean recommendRoom;
    /**
     * 是否直播标签
     */
    private boolean liveTag;
    /**
     * 用户等级信息
     */
    private UserLevelVo userLevelVo;
    /**
     * 贵族信息
     */
    private NobleInfo nobleUsers;

    /**
     * 用户已经在房间的状态
     * 1:ktv房
     * 2:游戏房
     * 3:普通房
     */
    private int status;

    /**
     * 一句话介绍
     */
    private String description;
    /**
     * When non-null, this and the other nested objects must be Serializable too, or serializing
     * this bean throws NotSerializableException.
     */
    private HomeRoom roomVo;

    /**
     * 最近技能标签
     */
    private String skillTag;
    /**
     * 在线人数
     */
    private long onlineNum;

    /**
     * 用户类型
     */
    private int userType;
}
