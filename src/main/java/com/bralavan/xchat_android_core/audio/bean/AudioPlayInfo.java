/*
 * Holds what is shown alongside one audio work: its author's profile, barrage, comment, fan and
 * reward counts, the viewer's like and collect flags, and recommended works, hosts, a game and an
 * album.
 */
package com.bralavan.xchat_android_core.audio.bean;

import com.solnobex.android.asmr.bean.MediaInfo;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;
import com.dratavan.xchat_android_core.home.bean.HomeGuideGameInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AudioPlayInfo implements Serializable {
    private int opusId;
    private long uid;
    private String nick;//用户名称
    private String avatar;//用户头像
    private String defUserAvatar;//用户默认头像
    private int bulletNum;//弹幕数量
    private int commentNum;//评论数量
    /**
     * Lombok drops the is prefix from primitive booleans, so the accessors are isLike() and
     * setLike(); isCollect and isCollectAlbum follow the same rule.
     */
    private boolean isLike;//是否点赞
    private boolean isCollect;//是否收藏
    private int fansNum;//用户粉丝数量
    private List<MediaInfo> similarList;//相似推荐
    private boolean isCollectAlbum;//是否收藏专辑
    private long exceptionalNum;//打赏数量
    private List<HomeRoom> recommendedAnchor;//推荐主播
    private HomeGuideGameInfo gameInfo;
    private HomeAlbumInfo album;
}
