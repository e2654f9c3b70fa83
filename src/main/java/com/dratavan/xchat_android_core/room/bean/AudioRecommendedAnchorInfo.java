package com.dratavan.xchat_android_core.room.bean;

import lombok.Data;

/**
 * 推荐主播数据
 */
@Data
public class AudioRecommendedAnchorInfo {
    //主播uid
    private int uid;
    //直播间id
    private int roomId;
    //主播头像
    private String avatar;
    //推荐语
    private String recommendDesc;
}
