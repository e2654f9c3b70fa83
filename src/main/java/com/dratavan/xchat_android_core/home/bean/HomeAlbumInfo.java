/*
 * Holds one album entry for the home screen as a plain data bean. albumType selects a video, audio
 * or anchor album, and the anchor fields (nick, avatar, uid, roomId, live state) describe the host
 * for anchor albums. Lombok @Data generates the accessors, equals, hashCode and toString. The
 * helper methods turn the raw type and label codes into yes/no checks, so callers need not compare
 * numbers themselves.
 */
package com.dratavan.xchat_android_core.home.bean;

import com.solnobex.android.asmr.bean.MediaInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class HomeAlbumInfo implements Serializable {

    private String albumName;
    private int albumType;//1视频专辑，2音频专辑，3主播专辑
    private String cover;
    private String content;
    private List<MediaInfo> videoList;
    private List<UserInfo> userList;
    private long albumId;//专辑id
    private boolean collect;
    private long childNum;//视频或音频数量
    private long collectNum;
    private long commentNum;

    //主播信息
    private String nick;
    private String avatar;
    private long uid;
    private int label;//1：【今日更新】 标签; 2：【本周更新】 标签;
    private boolean showStatus;
    private boolean hasOpen;//是否开播 True 开播  false 未开播
    private long roomId;
    private boolean collectVoice;//主播专辑是否关注，true已关注，false未关注

    private String categoryName;
    /**
     * These are instance fields compared against label; being final they get no setters, and they
     * are serialized along with the object.
     */
    private final int LABEL_UPDATE_TODAY = 1;
    private final int LABEL_UPDATE_WEEK = 2;

    /**
     * A video album whose id is -1 stands for the user's own favourites album rather than a real
     * album.
     */
    public boolean isMyFavorVideoAlbum() {
        return (isVideoType() && albumId == -1);
    }

    /**
     * Audio favourites are marked by id 0 instead of -1, so a video album with albumId 0 returns
     * false here.
     */
    public boolean isMyFavorAudioAlbum() {
        return (isAudioType() && albumId == 0);
    }

    public boolean isAudioType() {
        return albumType == 2;
    }

    public boolean isVideoType() {
        return albumType == 1;
    }

    public boolean isAnchorType() {
        return albumType == 3;
    }

    public boolean isTodayUpdate() {
        return label == LABEL_UPDATE_TODAY;
    }

    public boolean isWeekUpdate() {
        return label == LABEL_UPDATE_WEEK;
    }

    /**
     * Only label 1 shows; for label 2 this returns false even though isWeekUpdate returns true.
     */
    public boolean isShowLabel() {
        return label == LABEL_UPDATE_TODAY;
    }

    public int getLABEL_UPDATE_TODAY() {
        return LABEL_UPDATE_TODAY;
    }

    public int getLABEL_UPDATE_WEEK() {
        return LABEL_UPDATE_WEEK;
    }

    public String getCategoryName() {
        return categoryName;
    }

}
