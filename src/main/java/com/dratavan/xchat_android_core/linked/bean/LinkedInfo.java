package com.dratavan.xchat_android_core.linked.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The parameters of a deep link (LinkedME) the app was opened with: where it leads (type and
 * target ids) and the channel and sharer it came from.
 */
@Data
public class LinkedInfo implements Serializable {
    public static final String TYPE_ROOM = "1";
    public static final String TYPE_WEB_PAGE = "2";
    public static final String TYPE_ALBUM = "3";
    public static final String TYPE_VIDEO = "4";
    public static final String TYPE_AUDIO = "5";

    private boolean newUser;
    private String type;
    private String channel;
    private String roomUid;
    private String uid;
    private String albumId;
    private String familyId;
    private String url;
    private String worldId;
    private String opusId;

    public boolean isRoomType() {
        return TYPE_ROOM.equals(type);
    }

    public boolean isWebPageType() {
        return TYPE_WEB_PAGE.equals(type);
    }

    public boolean isAlbumType() {
        return TYPE_ALBUM.equals(type);
    }

    public boolean isVideoType() {
        return TYPE_VIDEO.equals(type);
    }

    public boolean isAudioType() {
        return TYPE_AUDIO.equals(type);
    }
}
