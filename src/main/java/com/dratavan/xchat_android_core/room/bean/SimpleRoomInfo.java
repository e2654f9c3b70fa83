/*
 * Keeps a small serializable copy of a room's id, owner uid, title and avatar. It is built either
 * from a full RoomInfo via convert or from raw values via newInstance.
 */
package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;
import java.util.Objects;

import lombok.Data;

@Data
public class SimpleRoomInfo implements Serializable {
    private long roomId;
    private long roomUid;
    private String title;
    private String avatar;

    /**
     * Transient, so Java serialization drops it; after deserialization it is null and isSimple
     * returns true even for a converted room.
     */
    private transient RoomInfo source;

    public static SimpleRoomInfo convert(RoomInfo source){
        SimpleRoomInfo info = new SimpleRoomInfo();
        // A null source still yields an object, with zero ids and null strings, that isSimple
        // reports as simple.
        if (source != null){
            info.avatar = source.getAvatar();
            info.roomId = source.getRoomId();
            info.roomUid = source.getUid();
            info.title = source.getTitle();
            info.source = source;
        }
        return info;
    }

    public static SimpleRoomInfo newInstance(long roomId, long roomUid, String title, String avatar) {
        SimpleRoomInfo info = new SimpleRoomInfo();
        info.roomId = roomId;
        info.roomUid = roomUid;
        info.title = title;
        info.avatar = avatar;
        return info;
    }

    public boolean isSimple() {
        return source == null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SimpleRoomInfo that = (SimpleRoomInfo) obj;
        // Equality and hashCode ignore source, so a converted copy and a newInstance copy with the
        // same four values are equal and hash alike.
        return roomId == that.roomId &&
                roomUid == that.roomUid &&
                Objects.equals(title, that.title) &&
                Objects.equals(avatar, that.avatar);
    }

    @Override
    public int hashCode() {
        return Objects.hash(roomId, roomUid, title, avatar);
    }
}
