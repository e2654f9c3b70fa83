/*
 * Holds a tab's id and name, which cannot change after construction, and carries them between
 * Android components through a Parcel.
 */
package com.dratavan.xchat_android_core.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tab of a paged screen: its id and title.
 */
public class TabInfo implements Parcelable {

    private final int id;
    private final String name;

    public TabInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Reads id first and then name, the same order writeToParcel writes them; if either side
     * changes its order, the parcel is misread.
     */
    protected TabInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable machinery uses this CREATOR field to rebuild TabInfo objects and arrays
     * from a parcel.
     */
    public static final Creator<TabInfo> CREATOR = new Creator<TabInfo>() {
        @Override
        public TabInfo createFromParcel(Parcel in) {
            return new TabInfo(in);
        }

        @Override
        public TabInfo[] newArray(int size) {
            return new TabInfo[size];
        }
    };
}
