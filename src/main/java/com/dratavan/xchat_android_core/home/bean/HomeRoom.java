/*
 * Room entry for home-page lists. It extends RoomInfo with listing extras and tells a multi-type
 * adapter its layout kind through getItemType. Lombok generates the accessors, and equality also
 * compares the RoomInfo fields. Parcel support carries only four extra fields after the superclass
 * data: erbanNo, badge, hasPrettyErbanNo and newUser.
 */
package com.dratavan.xchat_android_core.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class HomeRoom extends RoomInfo implements MultiItemEntity {
    public static final int TYPE_GIRD = 1;
    public static final int TYPE_GIRD_EMPTY = 2;
    public static final int TYPE_LINEAR = 3;

    private long erbanNo;
    //房间的节日角标
    public String badge;
    //靓号
    public boolean hasPrettyErbanNo;
    //贵族信息
    public NobleInfo nobleUsers;
    //等级信息
    public UserLevelVo userLevelVo;
    public boolean newUser;

    /**
     * Defaults to TYPE_LINEAR, so a room shows as a linear row unless its type is set to another
     * value.
     */
    private int itemStarType = TYPE_LINEAR;

    private String description;
    private String skillTag;

    private String icon;

    private HomeGuideGameInfo gameInfo;
    private String danIcon;
    private String hourRankTopIcon;
    private String pkStatusIcon;
    private String pkStatusIconSvga;
    /**
     * 房间封面图
     */
    private String roomPic;

    private String tag;
    private String gameId;
    private String gameName;

    @Override
    public int getItemType() {
        return itemStarType;
    }

    public HomeRoom() {
    }

    /**
     * Reads the superclass data first, then the four fields in the order writeToParcel writes
     * them. Each boolean comes back as a byte compared with zero.
     */
    protected HomeRoom(Parcel in) {
        super(in);
        erbanNo = in.readLong();
        badge = in.readString();
        hasPrettyErbanNo = in.readByte() != 0;
        newUser = in.readByte() != 0;
    }

    public static final Parcelable.Creator<HomeRoom> CREATOR = new Parcelable.Creator<HomeRoom>() {
        @Override
        public HomeRoom createFromParcel(Parcel in) {
            return new HomeRoom(in);
        }

        @Override
        public HomeRoom[] newArray(int size) {
            return new HomeRoom[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first so that the Parcel constructor can read it back with
        // super(in) before these fields.
        super.writeToParcel(dest, flags);
        dest.writeLong(erbanNo);
        dest.writeString(badge);
        dest.writeByte((byte) (hasPrettyErbanNo ? 1 : 0));
        dest.writeByte((byte) (newUser ? 1 : 0));
    }
}
