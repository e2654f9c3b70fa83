/*
 * Describes a category with an icon, a title and a list of TabInfo entries, and can travel either
 * as a Serializable or as a Parcelable; Lombok supplies the accessors and value methods.
 */
package com.dratavan.xchat_android_core.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CategoryInfo implements Parcelable, Serializable {

    private String icon;
    private String title;
    private List<TabInfo> tabInfos;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing one side alone
     * shifts every later read; a list written as null comes back as null.
     */
    protected CategoryInfo(Parcel in) {
        icon = in.readString();
        title = in.readString();
        tabInfos = in.createTypedArrayList(TabInfo.CREATOR);
    }

    public CategoryInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(title);
        dest.writeTypedList(tabInfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this creator by its field name CREATOR when rebuilding instances from a
     * Parcel, so it must stay public, static and named this way.
     */
    public static final Creator<CategoryInfo> CREATOR = new Creator<CategoryInfo>() {
        @Override
        public CategoryInfo createFromParcel(Parcel in) {
            return new CategoryInfo(in);
        }

        @Override
        public CategoryInfo[] newArray(int size) {
            return new CategoryInfo[size];
        }
    };
}
