/*
 * Parcelable value describing a room by nick, uid, erbanNo and avatar. The parcel holds these four
 * in that order, the protected constructor reads them back in the same order, and equals, hashCode
 * and toString all cover the same four fields.
 */
package com.dratavan.xchat_android_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房间贡献
 */

public class RoomContributeRoomInfo implements Parcelable {

    public static final Creator<RoomContributeRoomInfo> CREATOR = new Creator<RoomContributeRoomInfo>() {
        public RoomContributeRoomInfo createFromParcel(Parcel parcel) {
            return new RoomContributeRoomInfo(parcel);
        }

        public RoomContributeRoomInfo[] newArray(int i) {
            return new RoomContributeRoomInfo[i];
        }
    };

    private String avatar;
    private long erbanNo;
    private String nick;
    private long uid;

    public RoomContributeRoomInfo() {
    }

    /**
     * uid and erbanNo are taken as int and widened to long, so this path cannot set values outside
     * int range.
     */
    public RoomContributeRoomInfo(String nick, int uid, int erbanNo, String avatar) {
        this.nick = nick;
        this.uid = uid;
        this.erbanNo = erbanNo;
        this.avatar = avatar;
    }

    /**
     * Must read in writeToParcel's order: nick, uid, erbanNo, avatar; otherwise the two longs in
     * between would be read into the wrong field.
     */
    protected RoomContributeRoomInfo(Parcel parcel) {
        this.nick = parcel.readString();
        this.uid = parcel.readLong();
        this.erbanNo = parcel.readLong();
        this.avatar = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.nick);
        parcel.writeLong(this.uid);
        parcel.writeLong(this.erbanNo);
        parcel.writeString(this.avatar);
    }

    /**
     * Checks the two longs first, then nick and avatar null-safely (two nulls match); the first
     * mismatch returns false.
     */
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoomContributeRoomInfo)) {
            return false;
        }
        RoomContributeRoomInfo roomContributeRoomInfo = (RoomContributeRoomInfo) obj;
        if (getUid() != roomContributeRoomInfo.getUid()) {
            return false;
        }
        if (getErbanNo() != roomContributeRoomInfo.getErbanNo()) {
            return false;
        }
        if (getNick() != null) {
            if (!getNick().equals(roomContributeRoomInfo.getNick())) {
                equal = false;
                return equal;
            }
        } else if (roomContributeRoomInfo.getNick() != null) {
            return false;
        }
        if (getAvatar() != null) {
            equal = getAvatar().equals(roomContributeRoomInfo.getAvatar());
        } else if (roomContributeRoomInfo.getAvatar() != null) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        // Folds a long into an int by XOR of its high and low halves: uid (1L<<32)|5 gives 1^5 =
        // 4.
        int result = (int) (getUid() ^ (getUid() >>> 32));
        result = 31 * result + (int) (getErbanNo() ^ (getErbanNo() >>> 32));
        result = 31 * result + (getNick() != null ? getNick().hashCode() : 0);
        result = 31 * result + (getAvatar() != null ? getAvatar().hashCode() : 0);
        return result;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public long getErbanNo() {
        return this.erbanNo;
    }

    public String getNick() {
        return this.nick;
    }

    public long getUid() {
        return this.uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * Takes an int although the field is long; a uid beyond int range can come only from a parcel.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public String toString() {
        return "RoomContributeRoomInfo{nick='" + this.nick + '\'' + ", uid=" + this.uid + ", erbanNo=" + this.erbanNo + ", avatar='" + this.avatar + '\'' + '}';
    }
}
