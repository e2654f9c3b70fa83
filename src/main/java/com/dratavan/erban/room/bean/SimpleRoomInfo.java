/*
 * Holds a lightweight, serializable summary of a room: ids, title and avatar. It can optionally
 * keep the full RoomInfo it was built from. convert copies fields from a RoomInfo and keeps it as
 * the source, while newInstance builds from raw values with no source. isSimple tells the two
 * apart. Equality and hashing use only the four copied fields.
 */
package com.dratavan.erban.room.bean;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import java.io.Serializable;
import java.util.Objects;

public class SimpleRoomInfo implements Serializable {
    private long roomId;
    private long roomUid;
    private String title;
    private String avatar;
    /**
     * Transient, so it is dropped by Java serialization and a deserialized copy reports isSimple()
     * as true.
     */
    private transient RoomInfo source;

    /**
     * A null room still yields an instance, with zero ids, null title and avatar, and no source.
     */
    public static SimpleRoomInfo convert(RoomInfo room) {
        SimpleRoomInfo simpleRoomInfo = new SimpleRoomInfo();
        if (room != null) {
            simpleRoomInfo.avatar = room.getAvatar();
            simpleRoomInfo.roomId = room.getRoomId();
            simpleRoomInfo.roomUid = room.getUid();
            simpleRoomInfo.title = room.getTitle();
            simpleRoomInfo.source = room;
        }
        return simpleRoomInfo;
    }

    public static SimpleRoomInfo newInstance(long roomId, long roomUid, String title, String avatar) {
        SimpleRoomInfo simpleRoomInfo = new SimpleRoomInfo();
        simpleRoomInfo.roomId = roomId;
        simpleRoomInfo.roomUid = roomUid;
        simpleRoomInfo.title = title;
        simpleRoomInfo.avatar = avatar;
        return simpleRoomInfo;
    }

    /**
     * source is left out, so a converted instance equals one from newInstance with the same four
     * values. This matches hashCode, which hashes the same fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SimpleRoomInfo info = (SimpleRoomInfo) obj;
        return roomId == info.roomId &&
                roomUid == info.roomUid &&
                Objects.equals(title, info.title) &&
                Objects.equals(avatar, info.avatar);
    }

    public String getAvatar() {
        return avatar;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public RoomInfo getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        return Objects.hash(roomId, roomUid, title, avatar);
    }

    /**
     * True when no full RoomInfo is attached, as after newInstance, convert(null), a
     * setSource(null) call or deserialization.
     */
    public boolean isSimple() {
        return source == null;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setSource(RoomInfo source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "SimpleRoomInfo(" +
                "roomId=" + getRoomId() +
                ", roomUid=" + getRoomUid() +
                ", title=" + getTitle() +
                ", avatar=" + getAvatar() +
                ", source=" + getSource() +
                ')';
    }
}
