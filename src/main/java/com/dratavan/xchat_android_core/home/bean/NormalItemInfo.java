/*
 * Describes one home-list entry (its position, placement type, icon, title, room and row span)
 * that can be passed between Android components as a Parcelable or written out through Java
 * serialization. CREATOR rebuilds an entry from a Parcel through the protected constructor, which
 * must mirror writeToParcel.
 */
package com.dratavan.xchat_android_core.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Data;

@Data
public class NormalItemInfo implements Parcelable,Serializable {
    /**
     * TOP and BOTTOM are the two values the type field is expected to hold.
     */
    public final static transient int TOP = 1;
    public final static transient int BOTTOM = 2;

    private int position;//显示的位置
    private int type;//类型：1=置顶2=置底
    private String icon;
    private String title;
    private HomeRoom homeRoom;
    private int row;//占几行


    public NormalItemInfo(){}

    /**
     * Reads position, type, icon, title, homeRoom and row in exactly the order writeToParcel
     * writes them. Adding or moving a field on one side only shifts every later read.
     */
    protected NormalItemInfo(Parcel in) {
        position = in.readInt();
        type = in.readInt();
        icon = in.readString();
        title = in.readString();
        homeRoom = in.readParcelable(HomeRoom.class.getClassLoader());
        row = in.readInt();
    }

    public static final Creator<NormalItemInfo> CREATOR = new Creator<NormalItemInfo>() {
        @Override
        public NormalItemInfo createFromParcel(Parcel in) {
            return new NormalItemInfo(in);
        }

        @Override
        public NormalItemInfo[] newArray(int size) {
            return new NormalItemInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeInt(type);
        dest.writeString(icon);
        dest.writeString(title);
        dest.writeParcelable(homeRoom, flags);
        dest.writeInt(row);
    }
}
