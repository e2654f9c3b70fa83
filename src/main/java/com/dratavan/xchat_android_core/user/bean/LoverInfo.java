/*
 * Lombok @Data bean pairing a user's uid, nick and avatar with a lover's, plus intimacy, day
 * count, start time and expiry time.
 */
package com.dratavan.xchat_android_core.user.bean;

import lombok.Data;

@Data
public class LoverInfo {
    /**
     * 用户昵称
     */
    private String nick;

    /**
     * 用户uid
     */
    private long uid;

    /**
     * 亲密度
     */

    private int intimacy;
    /**
     * 情侣uid
     */
    private long loverUid;
    /**
     * 情侣昵称
     */

    private String loverNick;
    /**
     * 第多少天
     */

    private int loveDays;
    /**
     * 情侣头像
     */
    private String loverAvatar;
    /**
     * 开始时间
     */
    private long startTime;
    /**
     *
     * 我的头像
     */
    private String avatar;
    /**
     * 过期时间
     */
    private long expiresTime;
}
